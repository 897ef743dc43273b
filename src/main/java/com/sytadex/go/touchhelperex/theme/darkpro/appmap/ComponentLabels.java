/*
 * Maps Android activity identifiers, each written as a package name, a slash and a fully qualified
 * class name, to short lowercase label strings. A private static table is filled once in a static
 * initializer, and after that it is only read, through getLabel. Several vendor variants of the
 * same kind of app share one label, and any identifier not in the table gets null.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.appmap;

import java.util.HashMap;

/**
 * Holds only static state and a static lookup, so callers use the class name and never need an
 * instance.
 */
public class ComponentLabels {
    /**
     * Component to label map.
     */
    private static HashMap<String, String> labels = new HashMap<String, String>();

    static {
        // TODO: This could be pulled out to a file read in from Assets at some point.
        labels.put("com.android.browser/com.android.browser.BrowserActivity", "browser");
        // Vendor builds ship the same kind of app under different packages, so each known variant
        // gets its own key pointing at the shared label, here calculator.
        labels.put("com.android.calculator2/com.android.calculator2.Calculator", "calculator");
        labels.put("com.sec.android.app.calculator/com.sec.android.app.calculator.Calculator", "calculator");
        labels.put("com.android.calendar/com.android.calendar.LaunchActivity", "calendar");
        labels.put("com.htc.calendar/com.htc.calendar.LaunchActivity", "calendar");
        // The package and class parts need not share a prefix; a key only matches when both halves
        // match exactly as written.
        labels.put("com.google.android.calendar/com.android.calendar.LaunchActivity", "calendar");
        labels.put("com.motorola.Camera/com.motorola.Camera.Camera", "camera");
        // One package can list more than one activity. This entry and a later one for the same
        // camera package both resolve to camera, so either entry point gets the same label.
        labels.put("com.android.camera/com.android.camera.CameraEntry", "camera");
        labels.put("com.android.contacts/com.android.contacts.DialtactsContactsEntryActivity", "contacts");
        labels.put("com.android.htccontacts/com.android.htccontacts.ContactsTabActivity", "contacts");
        labels.put("com.htc.android.worldclock/com.htc.android.worldclock.WorldClockTabControl", "clock");
        labels.put("com.android.email/com.android.email.activity.Welcome", "email");
        labels.put("com.htc.android.mail/com.htc.android.mail.MailListTab", "email");
        labels.put("com.facebook.katana/com.facebook.katana.LoginActivity", "facebook");
        labels.put("com.android.alarmclock/com.android.alarmclock.AlarmClock", "clock");
        // Two activities of the same music package resolve to music.
        labels.put("com.android.music/com.android.music.MusicBrowserActivity", "music");
        labels.put("com.android.music/com.android.music.list.activity.MpMainTabActivity", "music");
        labels.put("com.android.deskclock/com.android.deskclock.DeskClock", "clock");
        labels.put("com.cooliris.media/com.cooliris.media.Gallery", "gallery");
        labels.put("com.htc.album/com.htc.album.AlbumTabSwitchActivity", "gallery");
        labels.put("com.android.settings/com.android.settings.Settings", "settings");
        labels.put("com.android.settings/com.android.settings.framework.activity.HtcSettings", "settings");
        labels.put("com.android.vending/com.android.vending.AssetBrowserActivity", "market");
        labels.put("com.google.android.gallery3d/com.cooliris.media.Gallery", "gallery");
        labels.put("com.google.android.email/com.android.email.activity.Welcome", "email");
        labels.put("com.google.android.gm/com.google.android.gm.ConversationListActivityGmail", "gmail");
        labels.put("com.google.android.apps.maps/com.google.android.maps.MapsActivity", "maps");
        labels.put("com.google.android.youtube/com.google.android.youtube.HomeActivity", "youtube");
        labels.put("com.google.android.youtube/com.google.android.youtube.app.froyo.phone.HomeActivity", "youtube");
        labels.put("com.google.android.talk/com.google.android.talk.SigningInActivity", "gtalk");
        labels.put("com.jb.gosms/com.jb.gosms.ui.mainscreen.GoSmsMainActivity", "gosmspro");
        // The package part and the class package differ here, so lookups must supply this exact
        // pairing to get golauncherex.
        labels.put("com.sytadex.go.launcherex/com.jiubang.ggheart.apps.desks.diy.GoLauncher", "golauncherex");
        labels.put("com.jiubang.goscreenlock/com.jiubang.goscreenlock.theme.mythemes.MyThemes", "golocker");
        labels.put("com.google.android.apps.plus/com.google.android.apps.plus.phone.HomeActivity", "google_plus");
        // The label follows the activity, not the package: this entry and the one above share a
        // package but resolve to google_plus and google_conversation.
        labels.put("com.google.android.apps.plus/com.google.android.apps.plus.phone.ConversationListActivity", "google_conversation");
        labels.put("com.twitter.android/com.twitter.android.StartActivity", "twitter");
        labels.put("com.twitter.android/com.twitter.android.LoginActivity", "twitter");
        labels.put("com.htc.htctwitter/com.htc.htctwitter.TwidroidSplash", "twitter");
        labels.put("com.android.camera/com.android.camera.Camera", "camera");
        labels.put("com.google.android.camera/com.android.camera.Camera", "camera");
        labels.put("com.sec.android.app.camera/com.sec.android.app.camera.Camera", "camera");
        labels.put("com.sonyericsson.android.socialphonebook/com.sonyericsson.android.socialphonebook.SocialPhonebookActivity", "contacts");
        labels.put("com.sonyericsson.android.camera/com.sonyericsson.android.camera.CameraActivity", "camera");
        labels.put("com.sec.android.app.music/com.sec.android.app.music.list.activity.MpMainTabActivity", "music");
        // This key repeats an earlier entry with the same label. HashMap.put replaces the value,
        // so the table still holds one entry for it and lookups are unaffected.
        labels.put("com.android.music/com.android.music.MusicBrowserActivity", "music");
        labels.put("com.htc.music/com.htc.music.HtcMusic", "music");
        labels.put("com.sec.android.app.clockpackage/com.sec.android.app.clockpackage.ClockPackage", "clock");
        labels.put("com.google.android.deskclock/com.android.deskclock.DeskClock", "clock");
        labels.put("com.android.contacts/com.sec.android.app.contacts.PhoneBookTopMenuActivity", "contacts");
        labels.put("com.mediawoz.goweather/com.mediawoz.goweather.WeatherApp", "goweather");
        labels.put("net.zedge.android/net.zedge.android.Main", "zedge");
        labels.put("com.world.newspapers/com.world.newspapers.Main", "worldnewspapers");
        labels.put("com.dropbox.android/com.dropbox.android.activity.DropboxBrowser", "dropbox");
        labels.put("com.halfbrick.fruitninja/com.halfbrick.fruitninja.FruitNinjaActivity", "fruitninja");
        // The label need not echo the app name; this activity resolves to note.
        labels.put("com.evernote/com.evernote.ui.HomeActivity", "note");
        

    }
    /**
     * Returns null for any component not listed, including a null argument, so callers must handle
     * null.
     */
    public static String getLabel(String componentName) {
        // HashMap.get compares keys with String.equals, so the match is exact and case-sensitive.
        // A component named with a different class, or with extra whitespace, falls through to
        // null.
        return labels.get(componentName);
    }
}
