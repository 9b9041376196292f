/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.fenmetra.commercialnews.loader;

class EmptyHolder {
}
