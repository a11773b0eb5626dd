/*
 * Holds a fixed list of twenty Android package names in a public static array. The abstract class
 * has no methods and acts only as a holder.
 */
package app.games;

public abstract class GamePackages {

    /**
     * The entries are plain package-name strings, and none of them is repeated.
     */
    public static final String[] PACKAGE_NAMES = {
        "apptync.motmot",
        "com.almondstudio.wordsearch",
        "com.berniiiiiiii.pyramots",
        "com.brainium.blackjack",
        "com.brainium.sudoku.free",
        "com.bruyere.android.solitaire",
        "com.dimcoms.checkers",
        "com.ea.game.scrabblemattel_bv",
        "com.eryodsoft.android.cards.belote.lite",
        "com.eryodsoft.android.cards.damedepique",
        "com.goodsofttech.jigsawpuzzle",
        "com.kristanix.android.jigsawpuzzleepic",
        "com.lmaosoft.hangmanFR",
        "com.LoopGames.Domino",
        "com.tellmewow.senior.attention",
        "mahjong.games.mahjong.classic.free",
        "com.gameloft.android.GloftAGMP",
        "com.gameloft.android.GloftRF17",
        "com.gameloft.android.GloftSCRT",
        "com.gameloft.android.GloftSMIF"
    };
}
