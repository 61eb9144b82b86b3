/*
 * Immutable holder of one category's four strings, set once by the constructor; callers read the
 * name, image and url through the getters to show a row and to open that category's number list.
 */
package com.lantevia.numbervideocallchat;

/**
 * One category of the list that CategoriesActivity reads: its name, image and the address of its
 * number list.
 */
public class CategoryModel {

    private String key;
    private String name;
    private String image;
    private String url;

    public CategoryModel(String key, String name, String image, String url) {
        this.key = key;
        this.name = name;
        this.image = image;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
