/*
 * Extends b_2 with an invoke method taking six Object arguments.
 */
package app.functions;

import f9.b_2;

public interface SixArgFunction extends b_2 {
    Object invoke(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth);
}
