/*
 * Extends b_2 with an invoke method taking no arguments, returning Object.
 */
package app.functions;

import f9.b_2;

public interface NoArgFunction extends b_2 {
    Object invoke();
}
