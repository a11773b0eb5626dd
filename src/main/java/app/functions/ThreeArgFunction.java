/*
 * Extends b_2 with an invoke method taking three Object arguments.
 */
package app.functions;

import f9.b_2;

public interface ThreeArgFunction extends b_2 {
    Object invoke(Object first, Object second, Object third);
}
