/*
 * Rereads the plugin's config from disk for later getConfig calls.
 */
package xyz.pelrovik.play.ChestAutoSellRL.Commands;

import xyz.pelrovik.play.ChestAutoSellRL.CASCore;

public class ReloadConfig {

    public static void activate(){
        CASCore main = CASCore.getPlugin(CASCore.class);
        main.reloadConfig();
    }

}
