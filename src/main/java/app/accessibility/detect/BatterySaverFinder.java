package app.accessibility.detect;

import android.os.Build;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.selvetix.services.MyAccessibilityService;

import java.util.Locale;

import app.keywords.AppInfo;
import app.util.ConvertersKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Finds the battery entry and the super power saving screen in accessibility events.
 */
public final class BatterySaverFinder {

    /**
     * @return the word for "battery" in the device language, or "nothingadadadada" when the language is not covered
     */
    public static final String getLocalizedBatteryLabel() {
        // The switch below keys on three-letter ISO 639-2 codes, so a locale created as "fr" is
        // matched here as "fra". getISO3Language throws MissingResourceException for a language
        // with no three-letter code, and this method does not catch it.
        Locale locale = Locale.getDefault();
        String lang = locale.getISO3Language();
        // A switch on a null String throws NullPointerException, so null has to be handled before
        // the switch.
        if (lang == null) {
            return "nothingadadadada";
        }

        // The returned word is placed inside a regex alternation by handleSuperSaverEvent. Any new
        // entry must avoid regex metacharacters, or it will change the pattern instead of matching
        // literally.
        switch (lang) {
            case "fra": return "batterie";
            case "spa": return "bater\u00eda";
            case "por": return "bateria";
            case "rus": return "\u0431\u0430\u0442\u0430\u0440\u0435\u044f";
            case "pol": return "baterii";
            case "ara": return "\u0627\u0644\u0628\u0637\u0627\u0631\u064a\u0629";
            case "jpn": return "\u30d0\u30c3\u30c6\u30ea\u30fc";           // Japanese
            case "kor": return "\ubc30\ud130\ub9ac";               // Korean
            case "nld": return "batteri";             // Dutch
            case "swe": return "batteri";             // Swedish
            case "zho": return "\u7535\u6c60";               // Chinese (Simplified)
            case "ces": return "baterie";             // Czech
            case "hrv": return "baterije";            // Croatian
            case "dan": return "batteri";             // Danish
            case "ukr": return "batteries";           // Ukrainian
            case "ron": return "baterie";             // Romanian
            case "msa": return "bateri";              // Malay
            case "ind": return "baterai";             // Indonesian
            case "tha": return "\u0e41\u0e1a\u0e15\u0e40\u0e15\u0e2d\u0e23\u0e35\u0e48";             // Thai
            case "hin": return "\u092c\u0948\u091f\u0930\u0940";               // Hindi
            case "ben": return "\u09ac\u09cd\u09af\u09be\u099f\u09be\u09b0\u09bf";               // Bengali
            case "tam": return "\u0baa\u0bc7\u0b9f\u0bcd\u0b9f\u0bb0\u0bbf";               // Tamil (India)
            case "tel": return "\u0c2c\u0c4d\u0c2f\u0c3e\u0c1f\u0c30\u0c40";              // Telugu
            case "kan": return "\u0cac\u0ccd\u0caf\u0cbe\u0c9f\u0cb0\u0cbf";              // Kannada
            case "mal": return "\u0d2c\u0d3e\u0d31\u0d4d\u0d31\u0d31\u0d3f";               // Malayalam
            case "pan": return "\u09ac\u09cd\u09af\u09be\u099f\u09be\u09b0\u09bf";                // Punjabi
            case "mar": return "\u092c\u0945\u091f\u0930\u0940";                // Marathi
            case "guj": return "\u0aac\u0ac5\u0a9f\u0ab0\u0ac0";               // Gujarati
            case "ori": return "\u0b2c\u0b4d\u0b5f\u0b3e\u0b1f\u0b47\u0b30\u0b40";              // Odia
            case "asm": return "\u09ac\u09cd\u09af\u09be\u099f\u09be\u09b0\u09bf";              // Assamese
            case "nep": return "\u092c\u094d\u092f\u093e\u091f\u094d\u0930\u0940";              // Nepali
            case "urd": return "\u0628\u06cc\u0679\u0631\u06cc";               // Urdu
            case "sqi": return "bateris\u00eb";             // Albanian
            case "lit": return "baterija";            // Lithuanian
            case "lav": return "baterijas";           // Latvian
            case "est": return "Akus\u00e4\u00e4stja";             // Estonian
            case "slk": return "bat\u00e9rie";             // Slovak
            case "slv": return "baterijo";            // Slovenian
            case "bos": return "baterije";            // Bosnian
            case "srp": return "\u0431\u0430\u0442\u0430\u0440\u0435\u044f";            // Serbian
            case "mkd": return "\u0431\u0430\u0442\u0435\u0440\u0438\u0458\u0430";            // Macedonian
            case "kat": return "\u10d1\u10d0\u10e2\u10d0\u10e0\u10d4\u10d0";             // Georgian
            case "aze": return "batareya";            // Azerbaijani
            case "kaz": return "\u0430\u043a\u0443\u043c\u0443\u043b\u044f\u0442\u043e\u0440";             // Kazakh
            case "uzb": return "batareya";            // Uzbek
            case "mya": return "\u1018\u1000\u103a\u1011\u101b\u102e";              // Burmese
            case "lao": return "\u0eab\u0ea1\u0ecd\u0ec9\u0ec4\u0e9f";               // Lao
            case "mlt": return "batterija";           // Maltese
            case "eus": return "bateria";             // Basque
            case "cat": return "bateria";             // Catalan
            case "glg": return "bater\u00eda";             // Galician
            case "hau": return "batir";               // Hausa

            // The fallback word is still added to the alternation, so for uncovered languages the
            // click check effectively falls back to "battery|batteria".
            default:
                return "nothingadadadada";
        }
    }

    /**
     * @return the label of the manufacturer's extreme battery saver in the device language,
     *         or null when the manufacturer is not supported
     */
    public static final String getSuperSaverLabel() {
        // Lowercasing with Locale.ROOT keeps the result independent of the device language, which
        // matters for locales with special casing rules. The comparisons below are
        // case-insensitive anyway.
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String match;

        // Special case check first
        if(manufacturer.equalsIgnoreCase("tecno")) {
            // French is the only language with its own label in these early-return branches. Every
            // other language gets the second return value.
            if ("fra".equals(Locale.getDefault().getISO3Language())) return "\u00c9conomie ultra de puissance";
            return "Ultra Power";
        } else if(manufacturer.equalsIgnoreCase("realme")) {
            return "power saving";
        } else if(manufacturer.equalsIgnoreCase("tcl")) {
            return "Super saving mode";
        } else if(manufacturer.equalsIgnoreCase("infinix")) {
            if ("fra".equals(Locale.getDefault().getISO3Language())) return "\u00c9conomie ultra de puissance";
            return "Ultra Power";
        } else if(manufacturer.equalsIgnoreCase("huawei")) {
            if ("fra".equals(Locale.getDefault().getISO3Language())) return "\u00c9conomie ultra de puissance";
            return "Ultra Power";
        } else if(manufacturer.equalsIgnoreCase("infinix mobility limited")) {
            if ("fra".equals(Locale.getDefault().getISO3Language())) return "\u00c9conomie ultra de puissance";
            return "Ultra Power";
        } else if(manufacturer.equalsIgnoreCase("tecno mobile limited")) {
            if ("fra".equals(Locale.getDefault().getISO3Language())) return "\u00c9conomie ultra de puissance";
            return "Ultra Power";
        } else if(manufacturer.equalsIgnoreCase("samsung")) {
            Locale.getDefault().getISO3Language();
            return "\u062d\u0627\u0644\u062a \u0635\u0631\u0641\u0647 \u062c\u0648\u06cc\u06cc \u0641\u0648\u0642\u200c\u0627\u0644\u0639\u0627\u062f\u0647";
        } else if(manufacturer.equalsIgnoreCase("lava")) {
            return "Super power saver";
        } else if(manufacturer.equalsIgnoreCase("vivo")) {
            // The threshold compares the parsed Android version against 12. A value of 12 selects
            // "Super battery", and 11 selects "Super saver".
            return ConvertersKt.parseIntOrZero(AppInfo.getOsVersion()) >= 12 ? "Super battery" : "Super saver";
        } else if(manufacturer.equalsIgnoreCase("redmi")) {
            // Only these three branches fall through to the language switch. There, match is
            // returned for just "hrv" and "bos", and every other language gets its entry from the
            // table.
            match = "Ultra \u0161tednja baterije";
        } else if(manufacturer.equalsIgnoreCase("poco")) {
            match = "Ultra \u0161tednja baterije";
        } else if(manufacturer.equalsIgnoreCase("xiaomi")) {
            match = "Ultra \u0161tednja baterije";
        } else if(manufacturer.equalsIgnoreCase("oppo")) {
            return "power saving";
        } else {
            return null;
        }

        // This lookup is reached only by branches that set match, so match is always assigned when
        // the switch reads it.
        String lang = Locale.getDefault().getISO3Language();
        if (lang == null) {
            // A null language gets the same label as the switch default.
            return "Ultra battery saver";
        }

        switch (lang) {
            case "eng": return "Ultra battery saver";
            case "deu": return "Ultra-Energiesparmodus";                      // German
            case "fra": return "\u00c9conomiseur de batterie Ultra";               // French
            case "spa": return "Ahorro de bater\u00eda extremo";                  // Spanish
            case "ita": return "Super risparmio energetico";                 // Italian
            case "por": return "Ultra economia de bateria";                  // Portuguese
            case "rus": return "\u0423\u043b\u044c\u0442\u0440\u0430-\u044d\u043a\u043e\u043d\u043e\u043c\u0438\u044f \u044d\u043d\u0435\u0440\u0433\u0438\u0438";                    // Russian
            case "tur": return "Ultra pil tasarrufu";                        // Turkish
            case "pol": return "Ultra oszcz\u0119dzanie baterii";                 // Polish
            case "ara": return "\u0645\u0648\u0641\u0631 \u0627\u0644\u0628\u0637\u0627\u0631\u064a\u0629 \u0627\u0644\u0623\u0642\u0635\u0649";                        // Arabic
            case "fas": return "\u0628\u0647\u06cc\u0646\u0647\u200c\u0633\u0627\u0632 \u0641\u0648\u0642\u200c\u0627\u0644\u0639\u0627\u062f\u0647 \u0628\u0627\u062a\u0631\u06cc";   // Persian
            case "jpn": return "\u30a6\u30eb\u30c8\u30e9\u30d0\u30c3\u30c6\u30ea\u30fc\u30bb\u30fc\u30d0\u30fc";                    // Japanese
            case "kor": return "\uc6b8\ud2b8\ub77c \ubc30\ud130\ub9ac \uc808\uc57d";                          // Korean
            case "nld": return "Ultra batterijbesparing";                    // Dutch
            case "swe": return "Ultra batterisparare";                       // Swedish
            case "zho": return "\u8d85\u7ea7\u7701\u7535";                                    // Chinese (Simplified)
            case "ces": return "Ultra spo\u0159i\u010d baterie";                       // Czech
            case "hrv": return match;                                        // Croatian
            case "dan": return "Ultrabatteribesparelse";                     // Danish
            case "nob": return "Ultrabatterisparer";                         // Norwegian Bokmål
            case "ukr": return "\u0423\u043b\u044c\u0442\u0440\u0430\u0435\u043a\u043e\u043d\u043e\u043c\u0456\u044f \u0435\u043d\u0435\u0440\u0433\u0456\u0457";                     // Ukrainian
            case "ron": return "Economizator baterie ultra";                 // Romanian
            case "fin": return "Ultravirrans\u00e4\u00e4st\u00f6";                          // Finnish
            case "bul": return "\u0421\u0432\u0440\u044a\u0445 \u0438\u043a\u043e\u043d\u043e\u043c\u0438\u044f \u043d\u0430 \u0431\u0430\u0442\u0435\u0440\u0438\u044f\u0442\u0430";               // Bulgarian
            case "ell": return "\u0395\u03be\u03b1\u03b9\u03c1\u03b5\u03c4\u03b9\u03ba\u03ae \u03b5\u03be\u03bf\u03b9\u03ba\u03bf\u03bd\u03cc\u03bc\u03b7\u03c3\u03b7 \u03bc\u03c0\u03b1\u03c4\u03b1\u03c1\u03af\u03b1\u03c2";          // Greek
            case "heb": return "\u05d7\u05d9\u05e1\u05db\u05d5\u05df \u05e7\u05d9\u05e6\u05d5\u05e0\u05d9 \u05d1\u05e1\u05d5\u05dc\u05dc\u05d4";                        // Hebrew
            case "hun": return "Ultraer\u0151s akkumul\u00e1tork\u00edm\u00e9l\u0151";                // Hungarian
            case "msa": return "Penjimat bateri ultra";                      // Malay
            case "ind": return "Penghemat baterai ultra";                    // Indonesian
            case "tha": return "\u0e15\u0e31\u0e27\u0e1b\u0e23\u0e30\u0e2b\u0e22\u0e31\u0e14\u0e41\u0e1a\u0e15\u0e40\u0e15\u0e2d\u0e23\u0e35\u0e48\u0e2d\u0e31\u0e25\u0e15\u0e23\u0e49\u0e32";                   // Thai
            case "vie": return "Ti\u1ebft ki\u1ec7m pin t\u1ed1i \u01b0u";                       // Vietnamese
            case "hin": return "\u0905\u0932\u094d\u091f\u094d\u0930\u093e \u092c\u0948\u091f\u0930\u0940 \u092c\u091a\u0924\u0915\u0930\u094d\u0924\u093e";                     // Hindi
            case "ben": return "\u0986\u09b2\u09cd\u099f\u09cd\u09b0\u09be \u09ac\u09cd\u09af\u09be\u099f\u09be\u09b0\u09bf \u09b8\u09c7\u09ad\u09be\u09b0";                       // Bengali
            case "tam": return "\u0b85\u0bb2\u0bcd\u0b9f\u0bcd\u0bb0\u0bbe \u0baa\u0bc7\u0b9f\u0bcd\u0b9f\u0bb0\u0bbf \u0b9a\u0bc7\u0bae\u0bbf\u0baa\u0bcd\u0baa\u0bbe\u0ba9\u0bcd";                    // Tamil
            case "tel": return "\u0c06\u0c32\u0c4d\u0c1f\u0c4d\u0c30\u0c3e \u0c2c\u0c4d\u0c2f\u0c3e\u0c1f\u0c30\u0c40 \u0c38\u0c47\u0c35\u0c30\u0c4d";                          // Telugu
            case "kan": return "\u0c85\u0cb2\u0ccd\u0c9f\u0ccd\u0cb0\u0cbe \u0cac\u0ccd\u0caf\u0cbe\u0c9f\u0cb0\u0cbf \u0cb8\u0cc7\u0cb5\u0cb0\u0ccd\u200c";                         // Kannada
            case "mal": return "\u0d05\u0d7e\u0d1f\u0d4d\u0d30\u0d3e \u0d2c\u0d3e\u0d31\u0d4d\u0d31\u0d31\u0d3f \u0d38\u0d47\u0d35\u0d30\u0d4d\u200d";                        // Malayalam
            case "pan": return "\u0a05\u0a32\u0a1f\u0a4d\u0a30\u0a3e \u0a2c\u0a48\u0a1f\u0a30\u0a40 \u0a38\u0a47\u0a35\u0a30";                             // Punjabi
            case "mar": return "\u0905\u0932\u094d\u091f\u094d\u0930\u093e \u092c\u0945\u091f\u0930\u0940 \u0938\u0947\u0935\u094d\u0939\u0930";                            // Marathi
            case "guj": return "\u0a85\u0ab2\u0acd\u0a9f\u0acd\u0ab0\u0abe \u0aac\u0ac5\u0a9f\u0ab0\u0ac0 \u0aac\u0a9a\u0aa4\u0a95\u0ab0\u0acd\u0aa4\u0abe";                              // Gujarati
            case "ori": return "\u0b05\u0b32\u0b1f\u0b4d\u0b30\u0b3e \u0b2c\u0b4d\u0b5f\u0b3e\u0b1f\u0b47\u0b30\u0b40 \u0b38\u0b47\u0b2d\u0b30\u0b4d";                         // Odia
            case "asm": return "\u0986\u09b2\u099f\u09cd\u09f0\u09be \u09ac\u09c7\u099f\u09be\u09f0\u09c0 \u09f0\u09be\u09b9\u09bf\u0995\u09be\u09f0\u0995";                              // Assamese
            case "nep": return "\u0905\u0932\u094d\u091f\u094d\u0930\u093e \u092c\u094d\u092f\u093e\u091f\u094d\u0930\u0940 \u0938\u0947\u092d\u0930";                             // Nepali
            case "urd": return "\u0627\u0644\u0679\u0631\u0627 \u0628\u06cc\u0679\u0631\u06cc \u0633\u06cc\u0648\u0631";                                // Urdu
            case "sqi": return "Kursyes ultra i bateris\u00eb";                   // Albanian
            case "lit": return "Ultra energijos taupymas";                   // Lithuanian
            case "lav": return "Ultra baterijas taup\u012bt\u0101js";                  // Latvian
            case "est": return "Aku ultras\u00e4\u00e4stja";                           // Estonian
            case "slk": return "Ultra \u0161etrenie bat\u00e9rie";                    // Slovak
            case "slv": return "Skrajno var\u010devanje z baterijo";              // Slovenian
            case "bos": return match;                             // Bosnian
            case "srp": return "\u0423\u043b\u0442\u0440\u0430 \u0443\u0448\u0442\u0435\u0434\u0430 \u0431\u0430\u0442\u0435\u0440\u0438\u0458\u0435";                      // Serbian
            case "mkd": return "\u0423\u043b\u0442\u0440\u0430 \u0448\u0442\u0435\u0434\u0430\u0447 \u043d\u0430 \u0431\u0430\u0442\u0435\u0440\u0438\u0458\u0430";                   // Macedonian
            case "kat": return "\u10e3\u10da\u10e2\u10e0\u10d0 \u10d1\u10d0\u10e2\u10d0\u10e0\u10d4\u10d8\u10e1 \u10d3\u10d0\u10db\u10d6\u10dd\u10d2\u10d8";                    // Georgian
            case "hye": return "Ultra \u0574\u0561\u0580\u057f\u056f\u0578\u0581\u056b \u056d\u0576\u0561\u0575\u0561\u0580\u0561\u0580";                     // Armenian
            case "aze": return "Ultra batareya q\u0259na\u0259ti";                     // Azerbaijani
            case "kaz": return "\u0423\u043b\u044c\u0442\u0440\u0430 \u0431\u0430\u0442\u0430\u0440\u0435\u044f \u04af\u0433\u0435\u043c\u0434\u0435\u0433\u0456\u0448\u0456";                   // Kazakh
            case "uzb": return "Ultra batareya quvvatini saqlovchi";         // Uzbek
            case "mya": return "Ultra \u1013\u102c\u1010\u103a\u1001\u1032\u1001\u103b\u103d\u1031\u1010\u102c\u1001\u103c\u1004\u103a\u1038\u1005\u1014\u1005\u103a";                    // Burmese
            case "khm": return "\u1798\u17bb\u1781\u1784\u17b6\u179a\u179f\u1793\u17d2\u179f\u17c6\u1790\u17d2\u1798 Ultra";                         // Khmer
            case "lao": return "\u0e95\u0ebb\u0ea7\u0e9b\u0eb0\u0ea2\u0eb1\u0e94\u0ec1\u0e9a\u0eb1\u0e94\u0ec0\u0e95\u0eb5\u0ea3\u0eb5\u0eaa\u0eb9\u0e87\u0eaa\u0eb8\u0e94";                        // Lao
            case "mlt": return "Ultra ekonomizzatur tal-batterija";          // Maltese
            case "eus": return "Sekulako bateria-aurrezlea";                 // Basque
            case "cat": return "Estalviador de bateria ultra";               // Catalan
            case "glg": return "Aforrador de bater\u00eda ultra";                 // Galician
            case "hau": return "Tanadin batir na ultra";                     // Hausa
            case "bel": return "\u0423\u043b\u044c\u0442\u0440\u0430-\u044d\u043a\u0430\u043d\u043e\u043c\u0456\u044f \u044d\u043d\u0435\u0440\u0433\u0456\u0456";                      // Belarusian
            default: return "Ultra battery saver";
        }
    }

    /**
     * Returns one of three things: the event itself when a click or package rule fires, an
     * AccessibilityNodeInfo when a container or label is found, or null when nothing matches.
     * Callers have to check which type they got. The checks run in a fixed order, and the first
     * match wins: clicks, then container ids, then known packages, then the label search.
     */
    public static final Object handleSuperSaverEvent(MyAccessibilityService service, AccessibilityEvent event, String eventText) {
        // This may be null. String concatenation then produces a "null:id/..." prefix instead of
        // throwing, and ids built that way do not match resource names of a real package.
        final CharSequence packageName = event.getPackageName();

        // Only clicks are tested against the edit button and the battery text. Other event types
        // go straight to the container search.
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED) {
            AccessibilityNodeInfo source = event.getSource();
            // getSource can return null, and that case yields a null id, which fails the equals
            // check below.
            String sourceId = source == null ? null : source.getViewIdResourceName();
            // Resource names are fully qualified. For example, package "com.android.systemui"
            // gives "com.android.systemui:id/tiles_edit".
            if ((packageName + ":id/tiles_edit").equals(sourceId)) {
                service.setCurrentPackage("clicked_np_edit_btn");
                return event;
            }

            // This limits matching to short texts, under 70 characters, such as a tile label. Text
            // with "%" or the app's own notification title is excluded. Matching is
            // case-sensitive, and the pattern is rebuilt on every call from the current locale.
            if (eventText.length() < 70
                    && new Regex("battery|batteria|" + getLocalizedBatteryLabel()).containsMatchIn(eventText)
                    && !new Regex("%|selvetix notification").containsMatchIn(eventText)) {
                service.setCurrentPackage("clicked_battery");
                return event;
            }
        }

        // Both container ids are tried. The node returned here is handed back to the caller in
        // place of the event.
        AccessibilityNodeInfo target = ScreenDetector.findFirstByViewIds(
                CollectionsKt.listOf(
                        packageName + ":id/super_save_container",
                        packageName + ":id/super_mode_layout"
                ),
                event.getSource()
        );
        if (target != null) {
            service.setCurrentPackage("found_super_saver_container");
            return target;
        }

        // The contains call passes false for ignoreCase, so only the lowercase phrase matches.
        if ("com.iqoo.powersaving".equals(packageName) && StringsKt.contains(eventText, "super power saving", false)) {
            service.setCurrentPackage("Vivo_contains_super_power_saving");
            return event;
        } else if ("com.bbk.SuperPowerSave".equals(packageName)) {
            service.setCurrentPackage("vivo_super_power_pkg");
            return event;
        } else {
            // A null label means the manufacturer is not listed in getSuperSaverLabel, so no text
            // search is made.
            String superSaverLabel = BatterySaverFinder.getSuperSaverLabel();
            if (superSaverLabel == null) return null;

            target = ScreenDetector.findFirstByText(superSaverLabel, event.getSource());
            String targetId = target == null ? null : target.getViewIdResourceName();
            // Ignore matches in settings search results and the status bar battery views
            if ((packageName + ":id/settings_search_item_name").equals(targetId)
                    || (packageName + ":id/battery").equals(targetId)
                    || (packageName + ":id/batteryRemainingIcon").equals(targetId)
                    || target == null || !target.isVisibleToUser()
            ) {
                return null;
            }

            CharSequence text = target.getText();
            // Text longer than 40 characters is taken as a description that mentions the label,
            // not the label itself. A node with no text counts as length 0 and passes.
            if ((text != null ? text.length() : 0) > 40) return null;
            service.setCurrentPackage("found_ultra_saver");
        }

        // Only the label-search branch reaches this line, so a non-null target here has passed
        // every check above.
        return target;
    }
}
