/*
 * Lazily created singleton that reads every message string from the language file once, on the
 * first get(), and sends prefixed messages to a FlyManager's player. Start and stop messages fill
 * time placeholders from getFlyTime(), the add-time message from getConcatTime(), both through
 * TimeUtil.parseTime, while the limit message substitutes %maxConcat% with getMaxConcatAllowed().
 * Since the strings are stored in final fields, text changed later in the language file does not
 * reach the existing instance.
 */
package com.gallavan.SurvivalFlightCrystal.messages;

import com.gallavan.SurvivalFlightCrystal.data.FlyManager;
import com.gallavan.SurvivalFlightCrystal.fileIO.FileManager;
import com.gallavan.SurvivalFlightCrystal.util.TimeUtil;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class MessageManager {
  private static MessageManager instance;

  public static MessageManager get() {
    if (instance == null) {
      instance = new MessageManager();
    }
    return instance;
  }

  /**
   * Field initializers run in declaration order before the constructor body, so language is set
   * before the later fields and maxConcat read it.
   */
  private final FileConfiguration language = FileManager.get().getLanguage();
  private final String prefix = this.language.getString("Messages.Prefix");
  private final String startLang = this.language.getString("Messages.StartFlight");
  private final String concatLang = this.language.getString("Messages.AddFlyTime");
  private final String stopLang = this.language.getString("Messages.StopFlight");
  private final String maxConcat;
  private final String noPerm = this.language.getString("Messages.NoPermission");

  private MessageManager() {
    this.maxConcat = this.language.getString("Messages.MaxConcatReached");
  }

  public void startMessage(final FlyManager manager) {
    manager.getPlayer()
        .sendMessage(this.prefix + TimeUtil.parseTime(this.startLang, manager.getFlyTime()));
  }

  public void concatMessage(final FlyManager manager) {
    manager.getPlayer()
        .sendMessage(this.prefix + TimeUtil.parseTime(this.concatLang, manager.getConcatTime()));
  }

  public void stopMessage(final FlyManager manager) {
    manager.getPlayer()
        .sendMessage(this.prefix + TimeUtil.parseTime(this.stopLang, manager.getFlyTime()));
  }

  public void concatMaxMessage(final FlyManager manager) {
    // getString returns null for an absent key, and replace is called on this value, so
    // Messages.MaxConcatReached must exist in the language file.
    manager.getPlayer().sendMessage(this.prefix + this.maxConcat.replace("%maxConcat%",
        manager.getMaxConcatAllowed() + ""));
  }

  public void noPermission(final FlyManager manager) {
    this.noPermission(manager.getPlayer());

  }

  public void noPermission(final Player player) {
    player.sendMessage(this.prefix + this.noPerm);

  }

}
