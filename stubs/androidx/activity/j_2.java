package androidx.activity;

/**
 * Stand-in for an androidx.activity class under an obfuscated name: an activity whose a(j_2)
 * rebuilds its options menu (MultiActionTask 6).
 */
public class j_2 extends ComponentActivity {
    public static void a(j_2 activity) {
        activity.invalidateOptionsMenu();
    }
}
