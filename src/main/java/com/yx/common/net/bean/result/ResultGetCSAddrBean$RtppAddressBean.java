package com.yx.common.net.bean.result;
