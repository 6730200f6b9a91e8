/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.pridefen.shoppingguide.page.personal.intro.placeholder;

public class IntroPlaceholder {
}
