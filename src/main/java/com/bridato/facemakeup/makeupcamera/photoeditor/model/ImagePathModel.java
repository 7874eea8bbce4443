/*
 * Set once in the constructor and only read afterwards, by the grid adapter and by the tests that
 * check which photo sits in each cell.
 */
package com.bridato.facemakeup.makeupcamera.photoeditor.model;

/**
 * One photo of the My Photos grid, by its absolute file path.
 */
public class ImagePathModel {
    private final String absoluteImagePath;

    public ImagePathModel(String absoluteImagePath) {
        this.absoluteImagePath = absoluteImagePath;
    }

    public String getAbsoluteImagePath() {
        return absoluteImagePath;
    }
}
