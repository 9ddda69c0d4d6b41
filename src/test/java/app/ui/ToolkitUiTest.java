/*
 * Unit tests for the app's UI helpers and custom views, each on a fresh AppCompatActivity built by
 * the field initializer. The dialog, toast, snackbar and highlight tests trigger posted work, so
 * they idle the main looper before checking; the highlight test also settles background work. The
 * view tests measure, lay out or draw views directly. The recolor test runs in native graphics
 * mode so drawing goes through the real renderer.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Looper;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.navigation.NavigationView;
import com.symevex.android42.types.J42GridLayout;
import com.symevex.android42.types.J42TextView;
import com.symevex.android42.types.android.J42Button_LED;
import com.symevex.android42.types.android.J42ImageView_LED;
import com.symevex.j42randomrangegenerator.AppHost;
import com.symevex.j42randomrangegenerator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.anim.HighlightFadeRunnable;
import app.log.TruncatedText;
import app.reflect.FieldReflector;
import app.velnotix.CircleToggle;
import app.velnotix.ConnectorOverlay;
import app.velnotix.LedMenuItemController;

import widgets.ManagedFrameLayout;
import widgets.ManagedScrollView;

@RunWith(RobolectricTestRunner.class)
public class ToolkitUiTest {

    /**
     * JUnit makes a new test instance for each test method, so every test gets its own activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /** Shows a choice dialog, presses the given button and returns which listener method ran. */
    private String press(int buttonId) {
        // Records which listener method ran; the anonymous class can append to this final builder.
        final StringBuilder pressed = new StringBuilder();
        DialogHelper.showChoiceDialog(activity, "T0001", "Title", "Message", new DialogHelper.DialogListener() {
            @Override
            public void onCancel() {
                pressed.append("cancel");
            }

            @Override
            public void onConfirm() {
                pressed.append("okay");
            }
        });
        // The latest dialog is the one showChoiceDialog just put up.
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        // Two seconds lets any delayed dismissal and listener call run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return pressed.toString();
    }

    @Test
    public void choiceDialogRunsTheListenerOfThePressedButton() {
        // Each press opens a new dialog, so the second result does not depend on the first.
        assertEquals("okay", press(R.id.j42ButtonOkay));
        assertEquals("cancel", press(R.id.j42ButtonCancel));
    }

    @Test
    public void ledMenuItemKeepsItsCheckedStateAndBadge() {
        MenuItem menuItem = new PopupMenu(activity, new TextView(activity)).getMenu().add("Item");
        TextView status = new TextView(activity);
        LedMenuItemController item = new LedMenuItemController(activity, null, new J42ImageView_LED(activity),
                menuItem, status, new TextView(activity));
        // The third argument sets the state, and isChecked follows the last call.
        item.setChecked(activity, false, Boolean.TRUE);
        assertTrue(item.isChecked());
        item.setChecked(activity, false, Boolean.FALSE);
        assertFalse(item.isChecked());
        // The message lands in the status view passed as the fifth constructor argument.
        item.setMessage("3", true);
        assertEquals("3", status.getText().toString());
    }

    @Test
    public void messageDisplayShowsTheToastTextItIsGiven() {
        // The toast's view is read back as a TextView holding the text.
        MessageDisplay.showToastDefault(activity, Gravity.BOTTOM, 0, " ", "Hello");
        shadowOf(Looper.getMainLooper()).idle();
        TextView shown = (TextView) ShadowToast.getLatestToast().getView();
        assertEquals("Hello", shown.getText().toString());
    }

    @Test
    public void messageDisplayShowsTheSnackbarTextItIsGiven() {
        // The snackbar text must appear in the activity's j42ProgressMessage view and be on
        // screen.
        MessageDisplay.showSnackbar(activity, 2, "Saved", null);
        shadowOf(Looper.getMainLooper()).idle();
        TextView shown = activity.findViewById(R.id.j42ProgressMessage);
        assertEquals("Saved", shown.getText().toString());
        assertTrue(shown.isShown());
    }

    @Test
    public void highlightHidesItsViewAndTellsItsCallerAfterItsStep() throws Exception {
        View view = new TextView(activity);
        ConnectorOverlay host = new ConnectorOverlay(activity);
        List<Object> told = new ArrayList<>();
        // run() is called directly rather than posted, and told collects whatever the callback is
        // given.
        new HighlightFadeRunnable(view, activity, host, new TextView(activity), told::add, true).run();
        // Both two seconds of looper time and 3.5 s of background settling pass before the view is
        // hidden and the callback fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppHost.settle(3500);
        assertEquals(View.GONE, view.getVisibility());
        // The host's startView is cleared once the highlight ends.
        assertNull(host.startView);
        assertEquals(List.of(true), told);
    }

    @Test
    public void truncatedTextFormatsWithAndWithoutAPrecision() {
        TruncatedText text = new TruncatedText("abcdef");
        // Worked example: %s prints all six characters, %.3s yields def (so the precision keeps
        // the last characters), and %6s left-pads ab with four spaces.
        assertEquals("abcdef|def|    ab", String.format("%s|%.3s|%6s", text, text, new TruncatedText("ab")));
    }

    @Test
    public void j42ViewsShowTheColoursTheyAreGivenAndDrawTheirIndicator() {
        J42TextView round = new J42TextView(activity, null);
        // Colour strings are parsed, so #FF0000 and #0000FF read back as Color.RED and Color.BLUE.
        round.setColorFill("#FF0000");
        round.setColorOutline("#0000FF");
        assertEquals(Color.RED, round.fillPaint.getColor());
        assertEquals(Color.BLUE, round.outlinePaint.getColor());
        J42Button_LED button = new J42Button_LED(activity, null);
        int color = button.getCurrentTextColor();
        // Views start enabled, so enabling again must leave the text colour as it was.
        button.setEnabled(true);
        assertEquals(color, button.getCurrentTextColor());
        // willNotDraw false means the layout's own drawing runs.
        assertFalse(new ManagedFrameLayout(activity).willNotDraw());
        // There is no assertion; the draw into a 10 by 10 bitmap only has to complete without
        // throwing.
        new ManagedScrollView(activity).draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void j42GridMeasuresInItsParentsSpecAndKeepsItsChildrensGridParams() {
        J42GridLayout grid = new J42GridLayout(activity, null);
        // The params pin the child to row 0 and column 0 with a width of 100.
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(0), GridLayout.spec(0));
        params.width = 100;
        params.setGravity(Gravity.CENTER);
        grid.addView(new TextView(activity), params);
        // The width is exactly 500 and the height at most 300.
        grid.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST));
        assertEquals(500, grid.getMeasuredWidth());
        assertSame(params, grid.getChildAt(0).getLayoutParams());
        assertEquals(5, grid.getColumnCount());
        grid.layout(0, 0, 500, 300);
        grid.measure(MeasureSpec.makeMeasureSpec(550, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST));
        // After a layout, remeasuring at a new width of 550 must not request another layout.
        assertFalse(grid.isLayoutRequested());
    }

    public void deviceInfoKeepsEveryElementOfAnArrayField() {
        ShadowBuild.setSupportedAbis(new String[] {"x86_64", "arm64-v8a"});
        HashMap<String, String> info = new HashMap<>();
        FieldReflector.visitFields(true, Build.class, new BuildFieldCollector(info));
        assertEquals("x86_64", info.get("SUPPORTED_ABIS.0"));
        assertEquals("arm64-v8a", info.get("SUPPORTED_ABIS.1"));
    }

    @Test
    public void viewSearchesFindEachMatchingViewOnceThroughAnyContainer() {
        LinearLayout outer = new LinearLayout(activity), inner = new LinearLayout(activity);
        TextView text = new TextView(activity);
        outer.addView(text);
        outer.addView(inner);
        List<TextView> found = new ArrayList<>();
        ViewTreeUtils.forEachView(activity, TextView.class, outer, found::add);
        // The inner layout holds no TextView, so only text is found, and only once.
        assertEquals(Arrays.asList(text), found);
        List<LinearLayout> layouts = new ArrayList<>();
        ViewUtils.collectViewsOfType(activity, layouts, LinearLayout.class, outer);
        // The root itself is included when it matches, ahead of its descendants.
        assertEquals(Arrays.asList(outer, inner), layouts);
        NavigationView navigation = new NavigationView(activity);
        // text is reassigned so the expected list holds only the navigation header, which shows
        // that headers are searched too.
        navigation.addHeaderView(text = new TextView(activity));
        found.clear();
        ViewUtils.collectViewsOfType(activity, found, TextView.class, navigation);
        assertEquals(Arrays.asList(text), found);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void recolorGoesThroughTogglesNavigationAndGradientFrames() {
        CircleToggle toggle = new CircleToggle(activity);
        toggle.layout(0, 0, 40, 40);
        toggle.draw(new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        RelativeLayout root = new RelativeLayout(activity);
        FrameLayout frame = new FrameLayout(activity);
        frame.setBackgroundColor(0xFFFFFFFF);
        LinearLayout after = new LinearLayout(activity);
        NavigationView navigation = new NavigationView(activity);
        navigation.addHeaderView(new TextView(activity));
        AppCompatSpinner spinner = new AppCompatSpinner(activity);
        // The adapter plus the measure and layout give the spinner a child view for the recolour
        // to reach.
        spinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"1"}));
        spinner.measure(0, 0);
        spinner.layout(0, 0, 100, 100);
        // The order matters: index 4 is the VideoView.
        for (View v : new View[] {toggle, frame, after, navigation, new VideoView(activity), spinner}) {
            root.addView(v);
        }
        ThemeColors.recolorView(activity, root);
        int primary = ThemeColors.getPrimaryColor(activity);
        assertEquals(primary, ((ColorDrawable) after.getBackground()).getColor());
        assertEquals(primary, ((ColorDrawable) navigation.getChildAt(0).getBackground()).getColor());
        // The VideoView at index 4 gets a primary-colour background.
        assertEquals(primary, ((ColorDrawable) root.getChildAt(4).getBackground()).getColor());
        // The spinner's first item view gets the medium colour instead of the primary one.
        assertEquals(ThemeColors.getMediumColor(activity), ((ColorDrawable) spinner.getChildAt(0).getBackground()).getColor());
    }
}
