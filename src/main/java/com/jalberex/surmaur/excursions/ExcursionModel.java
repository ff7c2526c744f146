/*
 * Immutable record of one excursion's name, details text and imgCode; the constructor takes
 * imgCode first.
 */
package com.jalberex.surmaur.excursions;

public class ExcursionModel {

    private String name,details,imgCode;

    public ExcursionModel(String imgCode, String name, String details)
    {
        this.name=name;
        this.details=details;
        this.imgCode = imgCode;
    }

    public String getName() {
        return name;
    }

    public String getDetails() {
        return details;
    }

    public String getImgCode() {return imgCode;}
}
