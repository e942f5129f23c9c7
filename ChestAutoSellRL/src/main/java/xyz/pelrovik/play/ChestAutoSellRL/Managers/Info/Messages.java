/*
 * Turns config keys into colored chat text led by the configured prefix; the static fields resolve
 * once, on first class load.
 */
package xyz.pelrovik.play.ChestAutoSellRL.Managers.Info;

import xyz.pelrovik.play.ChestAutoSellRL.CASCore;
import xyz.pelrovik.play.ChestAutoSellRL.Utils.Utility;

public class Messages {
    /**
     * Declared before the message fields so it is already set when their initializers call
     * createMessage.
     */
    public static String prefix = Utility.color(CASCore.getPlugin(CASCore.class).getConfig().getString("prefix") + " ");

    public static String createMessage(String configMsgName){
        String message = CASCore.getPlugin(CASCore.class).getConfig().getString(configMsgName);
        return Utility.color(prefix+message);
    }


    public static String AutoSellCreated = createMessage("sign-created");
    public static String collectedMoney = createMessage("notify-msg");

}
