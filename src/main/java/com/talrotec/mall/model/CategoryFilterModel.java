package com.talrotec.mall.model;

/**
 * A second-level category: the same record as BusinessCategoryModel.
 */
public class CategoryFilterModel extends BusinessCategoryModel {
}
