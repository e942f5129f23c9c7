/*
 * Holds the permission node strings for admin access and ticket creation.
 */
package xyz.pelrovik.play.SupportTickets.Handlers;

public class Permissions {
    public static String Admin = "supporttickets.admin";
    public static String create = "supporttickets.create";
}
