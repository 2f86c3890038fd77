/*
 * Runs every test twice, once for each font screen, together with the mount command that screen is
 * expected to send to root. Device.reset before each test clears the recorded root commands,
 * grants root and makes background tasks run at once. After a click, the commands can therefore be
 * read straight away from Device.rootCommands. replace builds the exact list expected for one set
 * of system font names. The tests compare that list with what root was asked to run across the
 * confirmation, the second question and the reboot prompt.
 */
package com.norvenia.dhivehifontsinstaller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** Preview, install over the system fonts and the reboot prompt, on both font screens. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class FontsTest {

	/**
	 * Texts the dialogs and toasts are expected to show; some tests match only their start, others
	 * the whole text.
	 */
	static final String SECOND_QUESTION = "\u078a\u07af\u0782\u07b0\u078e\u07ac \u0790\u07a8\u0790\u07b0\u0793\u07a6\u0789\u07b0";
	static final String REBOOT_QUESTION = "\u079a\u07a8\u0794\u07a7\u0783\u07aa\u0786\u07aa\u0783\u07ac\u0787\u07b0\u0788\u07a8 \u078b\u07a8\u0788\u07ac\u0780\u07a8";
	static final String CANCELLED = "\u0787\u07a8\u0782\u07b0\u0790\u07b0\u0793\u07af\u078d\u07ad\u079d\u07a6\u0782\u07b0 \u0786\u07ac\u0782\u07b0\u0790\u07a6\u078d\u07b0\u0788\u07ac\u0787\u07b0\u0796\u07ac";
	static final String REBOOT_LATER = "\u078b\u07a8\u0788\u07ac\u0780\u07a8 \u078a\u07ae\u0782\u07b0\u0793\u07b0 \u0787\u07a8\u0782\u07b0\u0790\u07b0\u0793\u07af\u078d\u07a6\u0783 \u0784\u07ad\u0782\u07aa\u0782\u07b0\u0786\u07aa\u0783\u07ac\u0787\u07b0\u0788\u07a9\u078c\u07a9 \u079d\u07aa\u0786\u07aa\u0783\u07a8\u0787\u07b0\u0794\u07a7!";
	static final String NOT_ROOTED = "\u0789\u07a7\u078a\u07aa\u0786\u07aa\u0783\u07a6\u0787\u07b0\u0788\u07a7!";

	/**
	 * Names under /system/fonts, without .ttf, that the first yes replaces; SYSTEM holds the 20
	 * names that a yes to the second question replaces.
	 */
	static final String[] THAANA = {"NotoSansThaana-Bold", "NotoSansThaana-Regular"};
	static final String[] SYSTEM = {"Roboto-Regular", "Roboto-Black", "Roboto-BlackItalic", "Roboto-Bold",
			"Roboto-BoldItalic", "Roboto-Italic", "Roboto-Light", "Roboto-LightItalic", "Roboto-Medium",
			"Roboto-MediumItalic", "Roboto-Thin", "Roboto-ThinItalic", "RobotoCondensed-Bold",
			"RobotoCondensed-BoldItalic", "RobotoCondensed-Italic", "RobotoCondensed-Light",
			"RobotoCondensed-LightItalic", "RobotoCondensed-Regular", "DroidSansFallback", "DroidSans"};

	/** Each preview row and the font it shows. */
	static final Object[][] ROWS = {
			{R.id.layoutFaruma, "faruma.ttf"}, {R.id.layoutMvFaseyha, "mvfaseyha.ttf"},
			{R.id.layoutElaaf, "elaaf.ttf"}, {R.id.layoutElaafXP, "elaafxp.ttf"},
			{R.id.layoutFuna, "FunaRadheef.ttf"}, {R.id.layoutEamaanXP, "MvEamaanXP.ttf"},
			{R.id.layoutMvGalan, "MvGalan.ttf"}, {R.id.layoutMvGroupXavas, "MvGroupXAvas.otf.ttf"},
			{R.id.layoutMvIyyuFormal, "MvIyyuFormal.ttf"}, {R.id.layoutMvIyyuNala, "MvIyyuNala.otf.ttf"},
			{R.id.layoutMvIyyuNormal, "MvIyyuNormal.otf.ttf"}, {R.id.layoutMvJBold, "MVJBOLD.ttf"},
			{R.id.layoutMvLadyLuck, "MvLadyLuck.otf.ttf"}, {R.id.layoutMvMagRound, "MvMAGRound.ttf"},
			{R.id.layoutMvMagHollowRound, "MvMAGRoundHollow.otf.ttf"},
			{R.id.layoutMvMagRoundLined, "MvMAGRoundLined.ttf"},
			{R.id.layoutMvMagRoundShadow, "MvMAGRoundShadow.ttf"},
			{R.id.layoutMvMagRoundXBold, "MvMAGRoundXBold.otf.ttf"}, {R.id.layoutMvBoli, "mvboli.ttf"},
			{R.id.layoutMvSehgaFB, "MvSehgaFB.otf.ttf"}, {R.id.layoutMvSehgaOld, "MvSehgaOld.otf.ttf"}};

	/**
	 * name = "{0}" labels each run with the screen's simple class name; all three values go to the
	 * constructor.
	 */
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static Collection<Object[]> screens() {
		// LFontsActivity is expected to remount with plain mount and NFontsActivity with busybox
		// mount.
		return Arrays.asList(new Object[][] {
				{LFontsActivity.class.getSimpleName(), LFontsActivity.class, "mount"},
				{NFontsActivity.class.getSimpleName(), NFontsActivity.class, "busybox mount"}});
	}

	private final Class<? extends Activity> screen;
	private final String mount;

	public FontsTest(String name, Class<? extends Activity> screen, String mount) {
		this.screen = screen;
		this.mount = mount;
	}

	@Before
	public void setUp() {
		Device.reset();
	}

	private Activity open() {
		return Robolectric.buildActivity(screen).setup().get();
	}

	private static String font(TextView view) {
		Typeface typeface = view.getTypeface();
		// The family name that Robolectric records for a typeface made from an asset is compared
		// with asset file names such as faruma.ttf.
		return shadowOf(typeface).getFontDescription().getFamilyName();
	}

	private static AlertDialog dialog() {
		// The most recent dialog shown in the test, or null if none was shown.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String message(AlertDialog dialog) {
		return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
	}

	private static String toast() {
		// Toasts use a custom view, so their text is read from its titleToast child.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.titleToast)).getText().toString();
	}

	/** Taps a font's install button and answers the confirmation. */
	private static AlertDialog install(Activity activity, int button, int answer) {
		// The dialog is read right after the click, so it is the confirmation this click showed;
		// answer is R.id.yes or R.id.no inside it.
		activity.findViewById(button).performClick();
		AlertDialog confirmation = dialog();
		confirmation.findViewById(answer).performClick();
		return confirmation;
	}

	/**
	 * All rm commands come first, then all cp, then all chmod, between the two remounts. For
	 * THAANA that is 1 + 2 + 2 + 2 + 1 = 8 commands, and for the 20 SYSTEM names it is 1 + 60 + 1
	 * = 62. Strings are compared exactly, so each must match what the screen sends character for
	 * character.
	 */
	private List<String> replace(String cached, String[] fonts) {
		List<String> commands = new ArrayList<>();
		commands.add(mount + " -o rw,remount system");
		for (String font : fonts) {
			commands.add("rm /system/fonts/" + font + ".ttf");
		}
		for (String font : fonts) {
			commands.add("cp " + cached + " /system/fonts/" + font + ".ttf");
		}
		for (String font : fonts) {
			commands.add("chmod 644 /system/fonts/" + font + ".ttf");
		}
		commands.add(mount + " -o remount,ro /system");
		return commands;
	}

	@Test
	public void opensWithHeaderInWaheedAndEachRowInItsOwnFont() {
		Activity activity = open();
		assertEquals("MV_Waheed.otf", font((TextView) activity.findViewById(R.id.appName)));
		assertEquals("MV_Waheed.otf", font((TextView) activity.findViewById(R.id.hello_world)));
		for (Object[] row : ROWS) {
			TableRow preview = (TableRow) activity.findViewById((Integer) row[0]);
			// The first child of each preview row carries the sample text in that row's font.
			assertEquals(row[1], font((TextView) preview.getChildAt(0)));
		}
		// With root granted by reset, opening the screen shows no dialog at all.
		assertEquals(null, dialog());
	}

	@Test
	public void withoutRootTheDialogSaysSoAndItsButtonClosesTheScreen() throws Exception {
		// The denial makes the root check fail when the screen opens, so the not-rooted dialog is
		// the latest one.
		Device.denyRoot();
		Activity activity = open();
		AlertDialog notRooted = dialog();
		assertTrue(((TextView) notRooted.findViewById(R.id.rebootMsg)).getText().toString().startsWith(NOT_ROOTED));
		notRooted.findViewById(R.id.exit).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void confirmationNamesTheTappedFontAndNoCancels() throws Exception {
		Activity activity = open();
		// Each pair is an install button and its preview row; the row's first child holds the font
		// name that the confirmation must mention.
		for (int[] font : new int[][] {{R.id.installFaruma, R.id.layoutFaruma}, {R.id.installMvBoli, R.id.layoutMvBoli}}) {
			activity.findViewById(font[0]).performClick();
			String name = ((TextView) ((TableRow) activity.findViewById(font[1])).getChildAt(0)).getText().toString();
			// Spaces on both sides make the name match as a whole word within the message.
			assertTrue(message(dialog()).contains(" " + name + " "));

			AlertDialog confirmation = install(activity, font[0], R.id.no);
			assertTrue(!confirmation.isShowing());
			assertEquals(CANCELLED, toast());
		}
		// No answer was yes, so root was asked nothing.
		assertEquals(0, Device.rootCommands().size());
	}

	@Test
	public void yesCopiesTheFontAndReplacesTheThaanaFontsThenAsksAgain() throws Exception {
		Activity activity = open();
		install(activity, R.id.installMvMagRound, R.id.yes);

		// Adding a String to a File joins the path with no separator, so the file name is appended
		// to the cache directory's own name; the expected cp commands use this same string.
		String cached = activity.getApplicationContext().getCacheDir() + "MvMAGRound.ttf";
		ByteArrayOutputStream asset = new ByteArrayOutputStream();
		try (InputStream in = activity.getAssets().open("MvMAGRound.ttf")) {
			in.transferTo(asset);
		}
		// The cached file must hold the asset byte for byte before root copies it.
		assertArrayEquals(asset.toByteArray(), Files.readAllBytes(new File(cached).toPath()));
		// Before the second question is answered, only the two Thaana fonts have been replaced.
		assertEquals(replace(cached, THAANA), Device.rootCommands());
		assertTrue(message(dialog()).startsWith(SECOND_QUESTION));
	}

	@Test
	public void secondQuestionYesReplacesEverySystemFontAndNoOnlyAsksToReboot() throws Exception {
		Activity activity = open();
		String cached = activity.getApplicationContext().getCacheDir() + "elaaf.ttf";
		install(activity, R.id.installElaaf, R.id.yes);
		// Yes to the second question adds the 62 SYSTEM commands after the first 8, for 70 in all.
		dialog().findViewById(R.id.yes).performClick();
		List<String> expected = replace(cached, THAANA);
		expected.addAll(replace(cached, SYSTEM));
		assertEquals(expected, Device.rootCommands());
		assertTrue(message(dialog()).startsWith(REBOOT_QUESTION));

		// Clearing the log counts the second run's commands on their own; the same screen stays
		// open.
		Device.reset();
		install(activity, R.id.installElaaf, R.id.yes);
		dialog().findViewById(R.id.no).performClick();
		// No to the second question leaves just the first step's 8 commands, and the reboot prompt
		// still follows.
		assertEquals(replace(cached, THAANA), Device.rootCommands());
		assertTrue(message(dialog()).startsWith(REBOOT_QUESTION));
	}

	@Test
	public void failedCopyToCacheRunsNoRootCommandAtEitherQuestion() throws Exception {
		Activity activity = open();
		File cached = new File(activity.getApplicationContext().getCacheDir() + "elaaf.ttf");
		// A directory at the cached file's path makes writing the font there fail, so the copy
		// fails before anything is asked of root.
		cached.mkdirs();
		install(activity, R.id.installElaaf, R.id.yes);
		assertEquals("Copy failed", ShadowToast.getTextOfLatestToast());
		assertEquals(0, Device.rootCommands().size());

		// The blocking directory is removed so the first copy succeeds and the second question
		// appears.
		cached.delete();
		install(activity, R.id.installElaaf, R.id.yes);
		// Reset drops the first step's commands. The cached file is then replaced by a directory,
		// so the copy made for the second question fails and leaves the count at 0.
		Device.reset();
		cached.delete();
		cached.mkdirs();
		dialog().findViewById(R.id.yes).performClick();
		assertEquals("Copy failed", ShadowToast.getTextOfLatestToast());
		assertEquals(0, Device.rootCommands().size());
	}

	@Test
	public void rebootPromptYesRebootsAndNoSaysRebootLater() throws Exception {
		Activity activity = open();
		install(activity, R.id.installFaruma, R.id.yes);
		dialog().findViewById(R.id.no).performClick();
		// Clearing the log after the second question leaves only what the reboot answer sends,
		// which must be the single reboot command.
		Device.reset();
		dialog().findViewById(R.id.yes).performClick();
		assertEquals(Arrays.asList("reboot"), Device.rootCommands());

		AlertDialog reboot = dialog();
		// No on the latest dialog must close it and show the reboot-later toast.
		reboot.findViewById(R.id.no).performClick();
		assertTrue(!reboot.isShowing());
		assertEquals(REBOOT_LATER, toast());
	}

	@Test
	public void backAndUpCloseTheScreen() {
		Screens.assertBackAndUpClose(screen);
	}
}
