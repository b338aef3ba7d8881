package com.talrotec.mall;

public final class R {}
