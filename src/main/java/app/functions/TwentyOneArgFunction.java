/*
 * Declares an empty interface extending b_2 that adds no members.
 */
package app.functions;

import f9.b_2;

public interface TwentyOneArgFunction extends b_2 {
}
