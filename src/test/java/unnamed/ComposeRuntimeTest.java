/*
 * Checks the compose runtime end to end on a plain BaseActivity: recomposition after a state
 * write, click routing to the node under the text, the system back key reaching a composed back
 * handler, and remembered values being forgotten only with their group.
 */
package unnamed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import kotlin.jvm.functions.Function2;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-xhdpi")
public class ComposeRuntimeTest {
    /**
     * JUnit creates a new test instance per test, so events and count start empty and at 0 each
     * time.
     */
    private final ArrayList<String> events = new ArrayList<>();
    private final ObservableValue count = StateFactory.mutableStateOf(0);

    /** A screen with a counter text, two buttons side by side and a back handler. */
    private ComposeHost show(BaseActivity activity) {
        ComposeHost host = new ComposeHost(activity);
        host.setContent(new ActionRef(1, true, new Function2() {
            @Override
            public Object invoke(Object composer, Object changed) {
                Composer c = (Composer) composer;
                NodeUtils.backHandler(false, () -> events.add("back"), c, 0);
                ComposeSupport.startLayout(c, RowLayouts.rowOf(ArrangementKind.Start, Alignments.verticalStart, c, 0), ModifierCompanion.Empty);
                TextUtils.text("count " + count.getValue(), ModifierCompanion.Empty, TextStyles.DEFAULT.bodyStyle, ColorUtils.UNSPECIFIED, c);
                Buttons.button("left", true, true, false, () -> events.add("left"), ModifierCompanion.Empty, c);
                Buttons.button("right", true, true, false, () -> events.add("right"), ModifierCompanion.Empty, c);
                // Closes the row started by startLayout; composition needs each start matched by
                // an end.
                c.end(true);
                return null;
            }
        }));
        activity.setContentView(host);
        // Idling runs the first composition, layout and draw before any test reads the screen.
        UiTestSupport.idle(host);
        return host;
    }

    @Test
    public void aStateChangeRecomposes() {
        ComposeHost host = show(Robolectric.buildActivity(BaseActivity.class).setup().get());
        assertTrue(UiTestSupport.texts(host).contains("count 0"));
        count.setValue(1);
        // The state write only schedules recomposition; idling is what runs it before the text is
        // read again.
        UiTestSupport.idle(host);
        assertTrue(UiTestSupport.texts(host).toString(), UiTestSupport.texts(host).contains("count 1"));
    }

    @Test
    public void aClickReachesTheNodeUnderIt() {
        ComposeHost host = show(Robolectric.buildActivity(BaseActivity.class).setup().get());
        UiTestSupport.click(host, "right");
        UiTestSupport.click(host, "left");
        // The order of events shows each click went only to the button whose text it targeted.
        assertEquals("[right, left]", events.toString());
    }

    @Test
    public void systemBackReachesTheScreensBackHandler() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        show(activity);
        activity.onBackPressed();
        assertEquals("[back]", events.toString());
        // The back press was consumed by the composed handler, so the activity does not finish.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void rememberedValuesFollowTheirGroups() {
        ObservableValue branch = StateFactory.mutableStateOf(true);
        ArrayList<Object> seen = new ArrayList<>();
        ArrayList<String> forgotten = new ArrayList<>();
        ComposeHost host = new ComposeHost(Robolectric.buildActivity(BaseActivity.class).setup().get());
        host.setContent(new ActionRef(1, true, (kotlin.jvm.functions.Function2<Object, Object, Object>) (composer, changed) -> {
            Composer c = (Composer) composer;
            if ((Boolean) branch.getValue()) {
                // Different group keys for the two branches make the switch a replacement: group
                // 10 and its remembered slots are removed.
                c.startReplaceGroup(10);
                Object value = c.rememberedValue();
                // RememberSlots.Empty marks a slot that has never been written, so the value is
                // created only on the first composition.
                if (value == RememberSlots.Empty) {
                    value = (Forgettable) () -> forgotten.add("branch");
                    c.updateRememberedValue(value);
                }
                c.end(false);
            } else {
                c.startReplaceGroup(11);
                c.end(false);
            }
            // A slot after the branch keeps its value whichever branch ran.
            Object kept = c.rememberedValue();
            if (kept == RememberSlots.Empty) {
                kept = new Object();
                c.updateRememberedValue(kept);
            }
            seen.add(kept);
            return null;
        }));
        ((BaseActivity) host.getContext()).setContentView(host);
        UiTestSupport.idle(host);
        branch.setValue(false);
        UiTestSupport.idle(host);
        // Exactly one forget, from removing group 10; the slot after it was not forgotten.
        assertEquals("[branch]", forgotten.toString());
        assertEquals(2, seen.size());
        // Two compositions ran, and both saw the same remembered object.
        assertTrue(seen.get(0) == seen.get(1));
    }
}
