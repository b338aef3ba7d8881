package com.talrotec.mall.model;

/**
 * A product on offer: the same record as GoodModel.
 */
public class SpecialProductModel extends GoodModel {
}
