/*
 * Extends b_2 with an invoke method taking one Object argument.
 */
package app.functions;

import f9.b_2;

public interface OneArgFunction extends b_2 {
    Object invoke(Object first);
}
