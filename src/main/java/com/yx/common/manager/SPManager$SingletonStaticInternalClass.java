package com.yx.common.manager;
