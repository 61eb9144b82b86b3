/*
 * Immutable holder of one number-list entry; the constructor fixes six strings and the getters
 * expose all of them except key, so a tapped row can pass its name, both number strings, country
 * and image onward.
 */
package com.lantevia.numbervideocallchat;

/**
 * One entry of a category's number list, as NumberListActivity reads it.
 */
public class NumberModel {

    private String key;
    private String name;
    private String image;
    private String numbershow;
    private String country;
    private String number;

    /**
     * The arguments follow the field order; numbershow and number are both Strings, so swapping
     * them still compiles and goes unnoticed.
     */
    public NumberModel(String key, String name, String image, String numbershow, String country, String number) {
        this.key = key;
        this.name = name;
        this.image = image;
        this.numbershow = numbershow;
        this.country = country;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getNumbershow() {
        return numbershow;
    }

    public String getCountry() {
        return country;
    }

    public String getNumber() {
        return number;
    }
}
