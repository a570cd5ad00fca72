package com.dravaza.magiccopy.models;

/**
 * One entry of smart_categories: the name shown and the code_name that clips carry as category.
 */
public class SmartCategory {
    public String name;
    public String code_name;
}
