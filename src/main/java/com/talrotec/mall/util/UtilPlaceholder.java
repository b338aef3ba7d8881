/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.talrotec.mall.util;

class UtilPlaceholder {
}
