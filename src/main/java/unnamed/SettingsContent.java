/*
 * Composes a settings screen through a Composer: SettingsScreen builds a full-screen box, a header
 * row with a back button and a scrolling column of five sections, each framed by
 * SettingsSectionHeader, then emits up to two confirmation dialogs. LabeledValueRow and ChevronRow
 * are single-row helpers in the same style. Each composable opens a group with a fixed key, merges
 * the caller's changed flags with its own change checks, runs or skips its body, and hands its
 * arguments to the scope returned by endRestartGroup. Each layout node is opened with startNode,
 * created or reused, given its measure policy, locals, layout direction and modifier, then closed
 * with end(true).
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.ixredex.android.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.functions.Function1;

public abstract class SettingsContent {

    /**
     * Background of the 24-unit chevron box in ChevronRow, read from ColorDefaults.background
     * once, when the class loads.
     */
    public static final long ItemBackground;
    public static final int DefaultCount;

    static {
        DefaultCount = 0;
        ItemBackground = ColorDefaults.background;
    }

    /**
     * Draws one full-width row with 3 units of vertical padding: the label on the left takes the
     * remaining width through a weight of 1, and the value follows in a regular 14 sp font, both
     * centred vertically.
     */
    public static final void LabeledValueRow(String label, String value,
                                             Composer composer, int changed) {
        composer.startGroup(2077729534);
        // Bit 4 marks label as changed and bit 2 as unchanged, added on top of whatever bits the
        // caller already set in changed.
        int bitmask = changed | (composer.changed(label) ? 4 : 2);
        // The value is compared only when the caller left bits 16 and 32 clear; otherwise the
        // caller's own answer for value is kept. Example: changed = 16 skips the check and keeps
        // value marked unchanged.
        int mask = (changed & 48) == 0 ? bitmask | (composer.changed(value) ? 32 : 16) : bitmask;
        // The body is skipped only when (mask & 19) equals 18: label and value both marked
        // unchanged and the lowest bit clear. Example: changed = 0 with both strings unchanged
        // gives 2 | 16 = 18, so nothing is redrawn.
        if (composer.shouldExecute(mask & 1, (mask & 19) != 18)) {
            Modifier m = Modifiers.paddingOptional(SizeModifiers.FillHorizontal, 0.0f, 3.0f, 1);
            RowMeasurePolicy rowMeasurePolicy = RowLayouts.rowOf(
                    ComposeSupport.defaultHorizontalArrangement, Alignments.verticalCenter, composer, 0);
            // The layout-direction setter below receives this hash of the composition key.
            int hash = Long.hashCode(composer.compositionKeyHash);
            LocalsMap locals = composer.currentLocals();
            Modifier modifier = Modifiers.materialize(composer, m);
            ComposableConstructor constructor = ComposeNodes.constructor;
            composer.startNode();
            // When the composer is inserting, a new node is built from constructor; otherwise the
            // node already at this position is reused.
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeOps.set(ComposeNodes.setMeasurePolicy, composer, rowMeasurePolicy);
            ComposeOps.set(ComposeNodes.setDensity, composer, locals);
            ComposeOps.set(ComposeNodes.setLayoutDirection, composer, hash);
            ComposeOps.initialize(composer, ComposeNodes.setViewConfiguration);
            ComposeOps.set(ComposeNodes.setModifier, composer, modifier);
            long fontSize = ComposeOps.sp(14);
            long textColor = ModifierUtils.currentTint(composer);
            // mask & 14 forwards the label's change bits in the text call's flags.
            TextUtils.drawText(label, new LayoutWeight(1.0f, true), textColor, fontSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                    (mask & 14) | 24576, 0, 262120);
            // Shifting right by 3 moves value's bits (16 or 32) into the 2 and 4 positions used
            // for label in the call above. Example: mask = 36 gives (36 >> 3) & 14 = 4, value
            // changed.
            TextUtils.drawText(value, null, 0L, ComposeOps.sp(14), FontWeights.Regular, 0L, null, 0L, 0, false, 0, 0, null, composer,
                    ((mask >> 3) & 14) | 1597440, 0, 262062);
            // Closes the row node opened by startNode.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        // The scope gets a LabeledRowUpdate with label, value and the caller's original changed,
        // not the merged mask.
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new LabeledRowUpdate(label, value, changed, (byte) 1);
        }
    }

    /**
     * Draws a column holding a full-width clickable row, with the label at weight 1 followed by a
     * chevron inside a 24-unit shaped box, and a divider under the row. onClick is compared with
     * changedInstance, so a new callback object counts as a change.
     */
    public static final void ChevronRow(String label, ResultProvider onClick,
                                        Composer composer, int changed) {
        composer.startGroup(-271546706);
        // Label bits sit at 4 or 2 and onClick's at 32 or 16; unlike LabeledValueRow, both checks
        // always run, whatever the caller passed.
        int bitmask = changed | (composer.changed(label) ? 4 : 2) | (composer.changedInstance(onClick) ? 32 : 16);
        if (composer.shouldExecute(bitmask & 1, (bitmask & 19) != 18)) {
            ColumnMeasure columnMeasurePolicy = ColumnLayouts.columnOf(
                    ComposeSupport.defaultVerticalArrangement, Alignments.columnStart, composer, 0);
            int hash = Long.hashCode(composer.compositionKeyHash);
            LocalsMap locals = composer.currentLocals();
            ModifierCompanion empty = ModifierCompanion.Empty;
            Modifier materialize = Modifiers.materialize(composer, empty);
            ComposableConstructor constructor = ComposeNodes.constructor;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            SetterKey setMeasurePolicy = ComposeNodes.setMeasurePolicy;
            ComposeOps.set(setMeasurePolicy, composer, columnMeasurePolicy);
            SetterKey setDensity = ComposeNodes.setDensity;
            ComposeOps.set(setDensity, composer, locals);
            SetterKey setLayoutDirection = ComposeNodes.setLayoutDirection;
            ComposeOps.set(setLayoutDirection, composer, hash);
            SetterRef setViewConfiguration = ComposeNodes.setViewConfiguration;
            ComposeOps.initialize(composer, setViewConfiguration);
            SetterKey setModifier = ComposeNodes.setModifier;
            ComposeOps.set(setModifier, composer, materialize);
            // Width fill, click handling with onClick and 12 units of vertical padding are chained
            // in that order for the row.
            Modifier rowModifier = Modifiers.paddingOptional(
                    ModifierUtils.clickable(SizeModifiers.FillHorizontal, false, null, onClick, 15), 0.0f, 12.0f, 1);
            VerticalAlignment vertical = Alignments.verticalStart;
            RowMeasurePolicy rowMeasurePolicy = RowLayouts.rowOf(ComposeSupport.defaultHorizontalArrangement, vertical, composer, 48);
            int rowHash = Long.hashCode(composer.compositionKeyHash);
            LocalsMap rowLocals = composer.currentLocals();
            Modifier rowMaterialized = Modifiers.materialize(composer, rowModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeOps.set(setMeasurePolicy, composer, rowMeasurePolicy);
            ComposeOps.set(setDensity, composer, rowLocals);
            // Nested nodes hand the hash and both setters to reconcile instead of the separate set
            // and initialize calls used for the outer column.
            HashCombiner.reconcile(rowHash, composer, setLayoutDirection, composer, setViewConfiguration);
            ComposeOps.set(setModifier, composer, rowMaterialized);
            long fontSize = ComposeOps.sp(15);
            TextUtils.drawText(label, new LayoutWeight(1.0f, true), 0L, fontSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                    (bitmask & 14) | 24576, 0, 262124);
            // The box is sized 24 in both directions and painted with ItemBackground in
            // chevronShape.
            Modifier iconBoxModifier = NodeUtils.withBackground(
                    SizeModifiers.size(empty, 24.0f), ItemBackground, ShapeDefaults.chevronShape);
            BoxMeasure boxMeasurePolicy = BoxLayouts.boxOf(Alignments.topStart, false);
            int boxHash = Long.hashCode(composer.compositionKeyHash);
            LocalsMap boxLocals = composer.currentLocals();
            Modifier boxMaterialized = Modifiers.materialize(composer, iconBoxModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeOps.set(setMeasurePolicy, composer, boxMeasurePolicy);
            ComposeOps.set(setDensity, composer, boxLocals);
            HashCombiner.reconcile(boxHash, composer, setLayoutDirection, composer, setViewConfiguration);
            ComposeOps.set(setModifier, composer, boxMaterialized);
            // The chevron icon is built once and cached.
            VectorIcon imageVector = IconCache.cachedKeyboardArrow;
            // A null field means no icon exists yet; the outline uses three absolute points and
            // three relative segments, filled with ColorDefaults.iconFill.
            if (imageVector == null) {
                VectorIconBuilder builder = new VectorIconBuilder("AutoMirrored.Filled.KeyboardArrowRight", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                SolidFill fill = new SolidFill(ColorDefaults.iconFill);
                ArrayList pathNodes = new ArrayList(32);
                pathNodes.add(new MoveToNode(8.59f, 16.59f));
                pathNodes.add(new LineToNode(13.17f, 12.0f));
                pathNodes.add(new LineToNode(8.59f, 7.41f));
                pathNodes.add(new LineToNode(10.0f, 6.0f));
                pathNodes.add(new RelLineToNode(6.0f, 6.0f));
                pathNodes.add(new RelLineToNode(-6.0f, 6.0f));
                pathNodes.add(new RelLineToNode(-1.41f, -1.41f));
                pathNodes.add(PathClose.ClosePath);
                VectorIconBuilder.addPathNodes(builder, pathNodes, fill);
                imageVector = builder.build();
                IconCache.cachedKeyboardArrow = imageVector;
            }
            // Tinted with the current tint from ModifierUtils and passed no content description.
            Icon.icon(imageVector, null, ModifierUtils.currentTint(composer), composer, 48, 4);
            // The first end closes the icon box and the second the clickable row, so the divider
            // lands in the outer column.
            composer.end(true);
            composer.end(true);
            // The divider colour comes from the current palette, so it follows the active
            // theme.
            Modifiers.divider(null, 0.0f, ((Palette) composer.consume(MaterialLocals.palette)).dividerColor, composer, 0);
            // Closes the outer column after the divider.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The scope gets label, onClick and the caller's changed.
            endRestartGroup.block = new UpdateBlock(label, onClick, changed, (byte) 6);
        }
    }

    /**
     * A section title in caps above a column holding the caller's content. The compact flag only
     * feeds the card modifier on the content column.
     */
    public static final void SettingsSectionHeader(String title, boolean compact,
                                                   ActionRef content,
                                                   Composer composer, int changed) {
        composer.startGroup(-1317908871);
        // title is compared with changed and compact through the boolean overload; content is
        // never compared here, so its state comes only from the caller's flags.
        int bitmask = changed | (composer.changed(title) ? 4 : 2) | (composer.changed(compact) ? 32 : 16);
        // 147 covers bit 1 plus the title, compact and content "unchanged" bits. Example: changed
        // = 384 with title and compact unchanged gives (384 & 147) | 2 | 16 = 146, so the body can
        // be skipped.
        if (composer.shouldExecute(bitmask & 1, (bitmask & 147) != 146)) {
            VerticalArrangement arrangement = ComposeSupport.defaultVerticalArrangement;
            ColumnAlignment horizontal = Alignments.columnStart;
            ColumnMeasure columnMeasurePolicy = ColumnLayouts.columnOf(arrangement, horizontal, composer, 0);
            int hash = Long.hashCode(composer.compositionKeyHash);
            LocalsMap locals = composer.currentLocals();
            ModifierCompanion empty = ModifierCompanion.Empty;
            Modifier materialized = Modifiers.materialize(composer, empty);
            ComposableConstructor constructor = ComposeNodes.constructor;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            SetterKey setMeasurePolicy = ComposeNodes.setMeasurePolicy;
            ComposeOps.set(setMeasurePolicy, composer, columnMeasurePolicy);
            SetterKey setDensity = ComposeNodes.setDensity;
            ComposeOps.set(setDensity, composer, locals);
            SetterKey setLayoutDirection = ComposeNodes.setLayoutDirection;
            ComposeOps.set(setLayoutDirection, composer, hash);
            SetterRef setViewConfiguration = ComposeNodes.setViewConfiguration;
            ComposeOps.initialize(composer, setViewConfiguration);
            SetterKey setModifier = ComposeNodes.setModifier;
            ComposeOps.set(setModifier, composer, materialized);
            // The title is upper-cased with French locale rules, then drawn bold at 12 sp with 0.8
            // sp letter spacing and 4 units of start padding.
            String upperCase = title.toUpperCase(Locale.FRANCE);
            long fontSize = ComposeOps.sp(12);
            FontWeights bold = FontWeights.Bold;
            long textColor = ModifierUtils.currentTint(composer);
            long letterSpacing = ComposeOps.sp(0.8);
            TextUtils.drawText(upperCase, Modifiers.paddingStartTopBottom(empty, 4.0f, 0.0f, 0.0f, 6), textColor, fontSize, bold, letterSpacing, null, 0L, 0, false, 0, 0, null, composer,
                    102260784, 0, 261800);
            // compact and 18 go to the card modifier on a full-width column, which is then padded
            // by 16.
            Modifier sectionModifier = Modifiers.padding(ModifierUtils.card(SizeModifiers.FillHorizontal, compact, 18.0f), 16.0f);
            ColumnMeasure sectionMeasurePolicy = ColumnLayouts.columnOf(arrangement, horizontal, composer, 0);
            int sectionHash = Long.hashCode(composer.compositionKeyHash);
            LocalsMap sectionLocals = composer.currentLocals();
            Modifier sectionMaterialized = Modifiers.materialize(composer, sectionModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeOps.set(setMeasurePolicy, composer, sectionMeasurePolicy);
            ComposeOps.set(setDensity, composer, sectionLocals);
            HashCombiner.reconcile(sectionHash, composer, setLayoutDirection, composer, setViewConfiguration);
            ComposeOps.set(setModifier, composer, sectionMaterialized);
            // The caller's content is composed inside the card column with ContentSlot.Content and
            // flags 54.
            content.content(ContentSlot.Content, composer, 54);
            // The first end closes the card column, the second the outer column holding the title.
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Unlike the row helpers, UpdateSectionHeader also keeps the content reference.
            endRestartGroup.block = new UpdateSectionHeader(title, compact, content, changed);
        }
    }

    /**
     * Full settings screen: a header with a back button, five sections in a width-limited
     * scrolling column, and two optional confirmation dialogs. It reads preferences, license status and
     * trusted devices from state.
     */
    public static final void SettingsScreen(final SettingsState state,
                                            final ResultProvider onBack,
                                            Composer composer, final int changed) {
        composer.startGroup(782154015);
        // state and onBack are compared by instance, and the skip test is the same 19 against 18
        // check as in the row helpers.
        int bitmask = changed | (composer.changedInstance(state) ? 4 : 2) | (composer.changedInstance(onBack) ? 32 : 16);
        if (composer.shouldExecute(bitmask & 1, (bitmask & 19) != 18)) {
            // Registers onBack for the back action first; bitmask & 112 passes only onBack's bits
            // 16 and 32 and the caller's bit 64.
            NodeUtils.backHandler(false, onBack, composer, bitmask & 112);
            final PreferencesManager preferencesManager = state.preferences;
            // Collects three flows into ObservableValues read below: the license status and the
            // show-stats and device-name preferences.
            ObservableValue licenseStatus = StateHelpers.collectAsState(state.license.statusFlow, composer);
            ObservableValue showStats = StateHelpers.collectAsState(preferencesManager.showStatsFlow, composer);
            ObservableValue deviceName = StateHelpers.collectAsState(preferencesManager.deviceNameFlow, composer);
            // Each rememberedValue call reads the next slot in turn, so these blocks must keep
            // their order. The input state is rebuilt from the stored name whenever that name
            // changes, replacing whatever the old input state held.
            boolean nameChanged = composer.changed(deviceName.getValue());
            Object nameSlot = composer.rememberedValue();
            if (nameChanged || nameSlot == RememberSlots.Empty) {
                nameSlot = StateFactory.mutableStateOf(deviceName.getValue());
                composer.updateRememberedValue(nameSlot);
            }
            ObservableValue deviceNameInput = (ObservableValue) nameSlot;
            Object licenseSheetSlot = composer.rememberedValue();
            EmptyMarker emptySlot = RememberSlots.Empty;
            // Both sheet flags start false and are created only when their slot is empty, so they
            // keep their value across recompositions.
            if (licenseSheetSlot == emptySlot) {
                licenseSheetSlot = StateFactory.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(licenseSheetSlot);
            }
            ObservableValue licenseSheetOpen = (ObservableValue) licenseSheetSlot;
            Object devicesSheetSlot = composer.rememberedValue();
            if (devicesSheetSlot == emptySlot) {
                devicesSheetSlot = StateFactory.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(devicesSheetSlot);
            }
            ObservableValue showDevicesSheet = (ObservableValue) devicesSheetSlot;
            Object messageSlot = composer.rememberedValue();
            // The license message starts as null.
            if (messageSlot == emptySlot) {
                messageSlot = StateFactory.mutableStateOf(null);
                composer.updateRememberedValue(messageSlot);
            }
            ObservableValue licenseMessage = (ObservableValue) messageSlot;
            Object countSlot = composer.rememberedValue();
            // The device count is read only while this slot is empty and is not refreshed
            // afterwards, even if the trusted-device map changes. Values are copied to a list
            // while holding store.lock, and the size is taken after the lock is released.
            if (countSlot == emptySlot) {
                TrustedDeviceStore store = state.trustedDevices;
                List list;
                synchronized (store.lock) {
                    Collection collection = ((LinkedHashMap) store.devices).values();
                    list = CollectionUtils.toList((Iterable) collection);
                }
                int size = list.size();
                countSlot = new DeviceCount(size);
                composer.updateRememberedValue(countSlot);
            }
            final DeviceCount deviceCount = (DeviceCount) countSlot;
            Object scopeSlot = composer.rememberedValue();
            if (scopeSlot == emptySlot) {
                // The remembered task scope is shared by the license section and the license
                // dialog's confirm button.
                scopeSlot = NodeUtils.rememberTaskScope(composer);
                composer.updateRememberedValue(scopeSlot);
            }
            final TaskScope scope = (TaskScope) scopeSlot;
            Context context = (Context) composer.consume(AndroidLocals.context);
            // Resolved here and handed to the license section's content.
            String licenseOk = InsetsCompat.stringResource(R.string.license_check_ok, composer);
            KeyboardController keyboardController = (KeyboardController) composer.consume(AppLocals.keyboardController);
            // compact is passed as the compact flag of every section header below.
            final boolean compact = MathUtils.isCompact(composer);
            ModifierCompanion modifierEmpty = ModifierCompanion.Empty;
            FillModifier fillMax = SizeModifiers.FillMax;
            // The outer box fills the screen with the palette's screenBackground and aligns its
            // children top-end.
            Modifier m = NodeUtils.withBackground(fillMax, ((Palette) composer.consume(MaterialLocals.palette)).screenBackground, PaintFactory.defaultShape);
            BoxMeasure measurePolicy = BoxLayouts.boxOf(Alignments.topEnd, false);
            int hash = Long.hashCode(composer.compositionKeyHash);
            LocalsMap locals = composer.currentLocals();
            Modifier modifier = Modifiers.materialize(composer, m);
            ComposableConstructor constructor = ComposeNodes.constructor;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            SetterKey setMeasurePolicy = ComposeNodes.setMeasurePolicy;
            ComposeOps.set(setMeasurePolicy, composer, measurePolicy);
            SetterKey setDensity = ComposeNodes.setDensity;
            ComposeOps.set(setDensity, composer, locals);
            SetterKey setLayoutDirection = ComposeNodes.setLayoutDirection;
            ComposeOps.set(setLayoutDirection, composer, hash);
            SetterRef setViewConfiguration = ComposeNodes.setViewConfiguration;
            ComposeOps.initialize(composer, setViewConfiguration);
            SetterKey setModifier = ComposeNodes.setModifier;
            ComposeOps.set(setModifier, composer, modifier);
            // The main column fills the box inside safePadding.
            Modifier insetsModifier = Dispatch.safePadding(fillMax);
            VerticalArrangement verticalArrangement = ComposeSupport.defaultVerticalArrangement;
            ColumnAlignment columnStart = Alignments.columnStart;
            ColumnMeasure columnMeasurePolicy = ColumnLayouts.columnOf(verticalArrangement, columnStart, composer, 0);
            int columnHash = Long.hashCode(composer.compositionKeyHash);
            LocalsMap columnLocals = composer.currentLocals();
            Modifier columnMaterialized = Modifiers.materialize(composer, insetsModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeOps.set(setMeasurePolicy, composer, columnMeasurePolicy);
            ComposeOps.set(setDensity, composer, columnLocals);
            HashCombiner.reconcile(columnHash, composer, setLayoutDirection, composer, setViewConfiguration);
            ComposeOps.set(setModifier, composer, columnMaterialized);
            FillModifier fillHorizontal = SizeModifiers.FillHorizontal;
            // The header row is padded 12 and 10 and holds the back button, a 6-unit spacer and
            // the title.
            Modifier headerModifier = Modifiers.paddingSymmetric(fillHorizontal, 12.0f, 10.0f);
            VerticalAlignment verticalStart = Alignments.verticalStart;
            RowMeasurePolicy rowMeasurePolicy = RowLayouts.rowOf(ComposeSupport.defaultHorizontalArrangement, verticalStart, composer, 48);
            int headerHash = Long.hashCode(composer.compositionKeyHash);
            LocalsMap headerLocals = composer.currentLocals();
            Modifier headerMaterialized = Modifiers.materialize(composer, headerModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeOps.set(setMeasurePolicy, composer, rowMeasurePolicy);
            ComposeOps.set(setDensity, composer, headerLocals);
            HashCombiner.reconcile(headerHash, composer, setLayoutDirection, composer, setViewConfiguration);
            ComposeOps.set(setModifier, composer, headerMaterialized);
            String back = InsetsCompat.stringResource(R.string.back, composer);
            Modifier backModifier = ModifierUtils.clickable(
                    SizeModifiers.size(modifierEmpty, 44.0f), false, null, onBack, 15);
            // The semantics description is rebuilt only when the back string changes, and it
            // labels the 44-unit clickable box.
            boolean backChanged = composer.changed(back);
            Object backDescription = composer.rememberedValue();
            if (backChanged || backDescription == emptySlot) {
                backDescription = new ContentDescription(back, (byte) 2);
                composer.updateRememberedValue(backDescription);
            }
            Modifier labeledBackModifier = ClickableHelper.semantics(backModifier, (Function1) backDescription);
            BoxMeasure backBoxPolicy = BoxLayouts.boxOf(Alignments.topStart, false);
            int backBoxHash = Long.hashCode(composer.compositionKeyHash);
            LocalsMap backBoxLocals = composer.currentLocals();
            Modifier backBoxMaterialized = Modifiers.materialize(composer, labeledBackModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeOps.set(setMeasurePolicy, composer, backBoxPolicy);
            ComposeOps.set(setDensity, composer, backBoxLocals);
            HashCombiner.reconcile(backBoxHash, composer, setLayoutDirection, composer, setViewConfiguration);
            ComposeOps.set(setModifier, composer, backBoxMaterialized);
            // The back arrow icon is built once and cached.
            VectorIcon imageVector = ModifierUtils.cachedArrowBack;
            // The path is built through VariantHolder helpers, with two horizontal segments added
            // straight to its ArrayList value.
            if (imageVector == null) {
                VectorIconBuilder builder = new VectorIconBuilder("AutoMirrored.Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                SolidFill solidFill = new SolidFill(ColorDefaults.iconFill);
                VariantHolder pathBuilder = new VariantHolder((byte) 20);
                pathBuilder.moveTo(20.0f, 11.0f);
                ((ArrayList) pathBuilder.value).add(new HorizontalToNode(7.83f));
                pathBuilder.lineToRelative(5.59f, -5.59f);
                pathBuilder.lineTo(12.0f, 4.0f);
                pathBuilder.lineToRelative(-8.0f, 8.0f);
                pathBuilder.lineToRelative(8.0f, 8.0f);
                pathBuilder.lineToRelative(1.41f, -1.41f);
                pathBuilder.lineTo(7.83f, 13.0f);
                ((ArrayList) pathBuilder.value).add(new HorizontalToNode(20.0f));
                pathBuilder.verticalLineToRelative(-2.0f);
                pathBuilder.close();
                VectorIconBuilder.addPathNodes(builder, (ArrayList) pathBuilder.value, solidFill);
                imageVector = builder.build();
                ModifierUtils.cachedArrowBack = imageVector;
            }
            // Drawn with colour 0L and no description of its own; the enclosing box's semantics
            // carry the back label.
            Icon.icon(imageVector, null, 0L, composer, 48, 12);
            // Closes the back box; the spacer and title follow inside the header row.
            composer.end(true);
            Spacers.Spacer(composer, SizeModifiers.size(modifierEmpty, 6.0f));
            TextUtils.drawText(InsetsCompat.stringResource(R.string.settings_title, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    ((TextStyles) composer.consume(TypographyLocals.styles)).titleStyle, composer, 0, 0, 131070);
            // Closes the header row.
            composer.end(true);
            // Below the header, the column scrolls vertically with a remembered scroll state, is
            // padded 20 and 8, and centres its child horizontally.
            Modifier scrollModifier = Modifiers.paddingSymmetric(
                    NodeUtils.verticalScroll(fillHorizontal, NodeUtils.rememberScrollState(composer)), 20.0f, 8.0f);
            ColumnMeasure centeredPolicy = ColumnLayouts.columnOf(verticalArrangement, Alignments.columnCenter, composer, 48);
            int scrollHash = Long.hashCode(composer.compositionKeyHash);
            LocalsMap scrollLocals = composer.currentLocals();
            Modifier scrollMaterialized = Modifiers.materialize(composer, scrollModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeOps.set(setMeasurePolicy, composer, centeredPolicy);
            ComposeOps.set(setDensity, composer, scrollLocals);
            HashCombiner.reconcile(scrollHash, composer, setLayoutDirection, composer, setViewConfiguration);
            ComposeOps.set(setModifier, composer, scrollMaterialized);
            // Sections are capped at 640 units of width, then fill the width, and are spaced 22
            // apart.
            Modifier widthModifier = SizeModifiers.maxWidth(640.0f).then(fillHorizontal);
            ColumnMeasure sectionsPolicy = ColumnLayouts.columnOf(
                    new SpacedArrangement(22.0f, new SpacingAlignment((byte) 0)), columnStart, composer, 6);
            int sectionsHash = Long.hashCode(composer.compositionKeyHash);
            LocalsMap sectionsLocals = composer.currentLocals();
            Modifier sectionsMaterialized = Modifiers.materialize(composer, widthModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeOps.set(setMeasurePolicy, composer, sectionsPolicy);
            ComposeOps.set(setDensity, composer, sectionsLocals);
            HashCombiner.reconcile(sectionsHash, composer, setLayoutDirection, composer, setViewConfiguration);
            ComposeOps.set(setModifier, composer, sectionsMaterialized);
            // Each section passes 384, whose bit 128 marks its content lambda as unchanged for
            // SettingsSectionHeader's skip test; each content object is wrapped by composable
            // under its own fixed key.
            SettingsSectionHeader(InsetsCompat.stringResource(R.string.settings_device, composer), compact,
                    ComposeSupport.composable(-1946684561, new DeviceSettingsContent(deviceNameInput, preferencesManager, keyboardController, deviceName), composer), composer, 384);
            SettingsSectionHeader(InsetsCompat.stringResource(R.string.settings_license, composer), compact,
                    ComposeSupport.composable(1026446374, new LicenseSettingsContent(licenseStatus, licenseMessage, scope, state, licenseOk, licenseSheetOpen), composer), composer, 384);
            // The display and devices sections share DisplayOrDevicesContent, told apart by the
            // byte tag 2 or 3 and given different arguments.
            SettingsSectionHeader(InsetsCompat.stringResource(R.string.settings_display, composer), compact,
                    ComposeSupport.composable(1603642087, new DisplayOrDevicesContent(preferencesManager, showStats, (byte) 2), composer), composer, 384);
            SettingsSectionHeader(InsetsCompat.stringResource(R.string.settings_devices, composer), compact,
                    ComposeSupport.composable(-2114129496, new DisplayOrDevicesContent(deviceCount, showDevicesSheet, (byte) 3), composer), composer, 384);
            SettingsSectionHeader(InsetsCompat.stringResource(R.string.settings_about, composer), compact,
                    ComposeSupport.composable(-1536933783, new AboutItemContent(context, (byte) 5), composer), composer, 384);
            // A 12-unit spacer ends the section list.
            Spacers.Spacer(composer, SizeModifiers.height(modifierEmpty, 12.0f));
            // Closes, in order, the sections column, the scroll column, the screen column and the
            // outer box. The dialogs below are emitted after that whole tree.
            composer.end(true);
            composer.end(true);
            composer.end(true);
            composer.end(true);
            // Each branch uses its own replace-group key, so opening or closing a dialog replaces
            // that group rather than mixing slots with the other branch.
            if ((Boolean) licenseSheetOpen.getValue()) {
                composer.startReplaceGroup(960699488);
                // The close action is created once and keeps the licenseSheetOpen state it was
                // built with, which is itself remembered.
                Object closeLicenseSheet = composer.rememberedValue();
                if (closeLicenseSheet == emptySlot) {
                    closeLicenseSheet = new CloseAction(licenseSheetOpen, (byte) 12);
                    composer.updateRememberedValue(closeLicenseSheet);
                }
                // The dialog gets the close action, a confirm button holding scope, state and the
                // sheet flag, a dismiss button, and fixed title and text.
                Dispatch.showDialog((ResultProvider) closeLicenseSheet, ComposeSupport.composable(1137022066, new DialogConfirmButton(scope, state, licenseSheetOpen), composer), null,
                        ComposeSupport.composable(2084059952, new DialogDismissButton(licenseSheetOpen, (byte) 0), composer), ModifierUtils.LicenseDialogTitle, ModifierUtils.LicenseDialogText, null, 0L, 0L, 0L, 0L, null, composer,
                        1772598);
                // end(false) closes the replace group rather than a layout node.
                composer.end(false);
            } else {
                // This empty group keeps the group structure the same size whether or not the
                // dialog is shown.
                composer.startReplaceGroup(961348163);
                composer.end(false);
            }
            // The devices dialog follows the same pattern; its confirm button also gets the
            // preferences and deviceCount.
            if ((Boolean) showDevicesSheet.getValue()) {
                composer.startReplaceGroup(961392989);
                Object closeDevicesSheet = composer.rememberedValue();
                if (closeDevicesSheet == emptySlot) {
                    closeDevicesSheet = new CloseAction(showDevicesSheet, (byte) 7);
                    composer.updateRememberedValue(closeDevicesSheet);
                }
                Dispatch.showDialog((ResultProvider) closeDevicesSheet, ComposeSupport.composable(2120808233, new DialogConfirmButton(preferencesManager, showDevicesSheet, deviceCount, (byte) 4), composer), null,
                        ComposeSupport.composable(1691149927, new DialogDismissButton(showDevicesSheet, (byte) 1), composer), ModifierUtils.DevicesDialogTitle, ModifierUtils.DevicesDialogText, null, 0L, 0L, 0L, 0L, null, composer,
                        1772598);
                composer.end(false);
            } else {
                // Same empty placeholder group as for the license dialog.
                composer.startReplaceGroup(962044547);
                composer.end(false);
            }
        } else {
            // When the skip test passes, the whole body is skipped, the dialogs included.
            composer.skipToGroupEnd();
        }
        final ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The scope gets state, onBack and the caller's changed.
            endRestartGroup.block = new UpdateBlock(state, onBack, changed, (byte) 7);
        }
    }


    /**
     * Builds an ACTION_VIEW intent from Uri.parse(url); when no activity handles it, the URL text
     * is shown in a long toast instead.
     */
    public static final void openUrl(Context context, String url) {
        try {
            // The new-task flag is needed when context is not an Activity. Only
            // ActivityNotFoundException is caught; any other failure goes to the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException notFound) {
            Toast.makeText(context, url, Toast.LENGTH_LONG).show();
        }
    }
}
