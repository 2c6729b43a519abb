/*
 * Bundles up to three captured objects and an int into one two-argument function. When invoked
 * with a Composer and a boxed changed value, it calls one of twenty-four composable targets chosen
 * by kind. Each dedicated constructor fixes the kind for one capture shape, and the general
 * constructor takes kind from the caller. invoke casts receiver, argument and extra to the types
 * the chosen call expects and returns Unit. The incoming changed value is only cast and
 * dereferenced; its number never feeds the callee's flags, which all come from the stored int or a
 * fixed value.
 */
package app.androidlink.support;

import effects.KeyedContent;

import aboutview.AboutViews;

import java.util.ArrayList;

import actions.ItemSource;

import about.AboutUiState;
import about.Author;

import components.WorkerTask;

import composable.Modifier;

import app.androidlink.handlers.WakeState;

import app.androidlink.tvremote.ui.RemoteControlComponentsKt;

import app.androidlink.texts.LinkedMac;

import app.androidlink.settings.ui.TextsScreens;

import app.saveable.MapWrapper;

import app.disclosure.PermissionDisclosure;
import app.disclosure.DisclosureUiKt;

import app.ui.widgets.ComponentsKt2;

import app.util.MessagingUtilsKt;

import provider.SpanProvider;

import app.androidlink.phonehome.LastCopied;
import app.androidlink.phonehome.PhoneHomeUiState;

import app.androidlink.link.ui.ChatScreenKt;

import qa.MacSoundUiState;

import app.volume.MacSound;

import app.androidlink.sound.ui.SoundScreens;

import app.remote.screen.PinState;

import resource.Resource;

import app.androidlink.remote.ui.RemoteScreens;

import worker.WorkerViews;

import app.androidlink.account2.AccountModel;
import app.androidlink.account2.DialogContent;

import app.androidlink.account.ui.DeviceScreens;
import app.androidlink.account.ui.AccountScreenKt;
import app.androidlink.account.ui.AccountScreens;

import layout.ContentScope;

import spec.SpecLayouts;

import ui.Element;
import ui.ElementHolder;

import runtime.CallbackState;
import runtime.ChangedFlags;
import runtime.Composer;
import runtime.MutableValue;

public final class ComposeLambda implements functions.Function2 {
    /**
     * Branch selector for invoke: 0 through 22 each have their own case, and every other value
     * goes to the account dialog default.
     */
    public final int kind;
    /**
     * First captured object; its runtime type must match the cast in the branch picked by kind, or
     * invoke throws ClassCastException.
     */
    public final Object receiver;
    /**
     * Second captured object, cast per branch like receiver; kinds 1 and 6 forward it untyped.
     */
    public final Object argument;
    /**
     * Most branches turn this into callee flags with ChangedFlags.update(changedBits | 1), while
     * kinds 0, 10 and 18 pass it as a separate parameter and use update(1) for the flags.
     */
    public final int changedBits;
    /**
     * Third captured object, usually a callback, action, holder or Modifier depending on kind.
     */
    public final Object extra;

    /**
     * Kind 0 capture for LazyListKt.ListItemContent; the trailing int is accepted but not stored
     * and only tells this overload apart.
     */
    public ComposeLambda(ItemSource receiver, Object argument, int changedBits, Object extra, int unused) {
        this.kind = 0;
        this.receiver = receiver;
        this.argument = argument;
        this.changedBits = changedBits;
        this.extra = extra;
    }

    /**
     * Kind 7 capture for AboutViews.AuthorItem, with the callback kept in extra.
     */
    public ComposeLambda(AboutUiState receiver, Author argument, functions.Callback extra, int changedBits) {
        this.kind = 7;
        this.receiver = receiver;
        this.argument = argument;
        this.extra = extra;
        this.changedBits = changedBits;
    }

    /**
     * Kind 18 capture for SpecLayouts.SpecBox; the fourth int is dropped and the fifth becomes
     * changedBits, so callers must keep that order.
     */
    public ComposeLambda(ElementHolder receiver, spec.ContentSpec argument, functions.Callback extra, int unused, int changedBits) {
        this.kind = 18;
        this.receiver = receiver;
        this.argument = argument;
        this.extra = extra;
        this.changedBits = changedBits;
    }

    /**
     * Kind 11 capture for MessagingUtilsKt.dropdownMenuBox, with the MutableValue in argument and
     * the Modifier in extra.
     */
    public ComposeLambda(ElementHolder receiver, MutableValue argument, Modifier extra, int changedBits) {
        this.kind = 11;
        Modifier defaultModifier = text.DefaultContents.defaultModifier;
        this.receiver = receiver;
        this.argument = argument;
        this.extra = extra;
        this.changedBits = changedBits;
    }

    /**
     * Used for every kind without a dedicated overload; nothing checks that the values match that
     * kind's casts until invoke runs.
     */
    public ComposeLambda(Object receiver, Object argument, Object extra, int changedBits, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
        this.extra = extra;
        this.changedBits = changedBits;
    }

    /**
     * Kind 10 capture for showDropdownMenu; here the int comes second, the callback becomes
     * argument and the holder becomes extra.
     */
    public ComposeLambda(ArrayList receiver, int changedBits, functions.Callback argument, ElementHolder extra, int unused) {
        this.kind = 10;
        this.receiver = receiver;
        this.changedBits = changedBits;
        this.argument = argument;
        this.extra = extra;
    }

    /**
     * Kind 20 capture for WorkerViews.WorkerContent.
     */
    public ComposeLambda(WorkerTask receiver, CallbackState argument, Modifier extra, int changedBits) {
        this.kind = 20;
        this.receiver = receiver;
        this.argument = argument;
        this.extra = extra;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object first, Object changed) {
        int kind = this.kind;
        int changedBits = this.changedBits;
        Object extra = this.extra;
        Object argument = this.argument;
        base.Unit unit = base.Unit.INSTANCE;
        Object receiver = this.receiver;
        // kind selects the composable this lambda forwards its captured values to.
        switch (kind) {
            case 0:
                {
                    ItemSource source = (ItemSource) receiver;
                    Composer composer = (Composer) first;
                    ((Integer) changed).getClass();
                    // Flags stay at update(1) because the captured int travels as
                    // ListItemContent's own parameter, between argument and extra.
                    int flags = ChangedFlags.update(1);
                    LazyListKt.ListItemContent(source, this.argument, this.changedBits, this.extra, composer, flags);
                    return unit;
                }
            case 1:
                {
                    Supplier supplier = (Supplier) receiver;
                    Modifier modifier = (Modifier) extra;
                    Composer composer = (Composer) first;
                    ((Integer) changed).intValue();
                    // Example: changedBits 6 becomes 6 | 1 = 7 before ChangedFlags.update, so bit
                    // 0 is always set whatever was captured.
                    supplier.render(argument, modifier, composer, ChangedFlags.update(changedBits | 1));
                    return unit;
                }
            case 2:
                {
                    WakeState wakeState = (WakeState) receiver;
                    functions.Callback callback = (functions.Callback) argument;
                    ElementHolder holder = (ElementHolder) extra;
                    Composer composer = (Composer) first;
                    ((Integer) changed).getClass();
                    // Kind 2 reads argument as a Callback and extra as an ElementHolder, the
                    // reverse of kinds like 7, where extra holds the callback.
                    RemoteControlComponentsKt.StatusLabel(wakeState, callback, holder, composer, ChangedFlags.update(changedBits | 1));
                    return unit;
                }
            case 3:
                {
                    KeyedContent keyedContent = (KeyedContent) receiver;
                    Object[] items = (Object[]) argument;
                    functions.Callback callback = (functions.Callback) extra;
                    Composer composer = (Composer) first;
                    ((Integer) changed).intValue();
                    // The captured Object array is passed on as it is, followed by the callback
                    // from extra.
                    keyedContent.render(items, callback, composer, ChangedFlags.update(changedBits | 1));
                    return unit;
                }
            case 4:
                {
                    Modifier modifier = (Modifier) receiver;
                    Composer composer = (Composer) first;
                    ((Integer) changed).intValue();
                    // Here bit 0 is set on the result of ChangedFlags.update rather than on
                    // changedBits before it; with changedBits 6 the call receives update(6) | 1.
                    modifier.invokeWithParams(argument, extra, composer, ChangedFlags.update(changedBits) | 1);
                    return unit;
                }
            case 5:
                {
                    ContentScope target = (ContentScope) receiver;
                    LinkedMac linkedMac = (LinkedMac) argument;
                    functions.Callback callback = (functions.Callback) extra;
                    Composer composer = (Composer) first;
                    ((Integer) changed).intValue();
                    // The ContentScope receiver leads, followed by the LinkedMac from argument and
                    // the callback from extra.
                    TextsScreens.SelectorBar(target, linkedMac, callback, composer, ChangedFlags.update(changedBits | 1));
                    return unit;
                }
            case 6:
                {
                    MapWrapper mapWrapper = (MapWrapper) receiver;
                    Modifier modifier = (Modifier) extra;
                    Composer composer = (Composer) first;
                    ((Integer) changed).getClass();
                    // argument goes to MapWrapper.provide untyped, so its type is whatever the
                    // creator captured.
                    mapWrapper.provide(argument, modifier, composer, ChangedFlags.update(changedBits | 1));
                    return unit;
                }
            case 7:
                {
                    AboutUiState aboutUiState = (AboutUiState) receiver;
                    Author author = (Author) argument;
                    functions.Callback callback = (functions.Callback) extra;
                    Composer composer = (Composer) first;
                    ((Integer) changed).getClass();
                    // Values from the kind 7 constructor arrive unchanged: state, author, then
                    // callback.
                    AboutViews.AuthorItem(aboutUiState, author, callback, composer, ChangedFlags.update(changedBits | 1));
                    return unit;
                }
            case 8:
                {
                    PermissionDisclosure permissionDisclosure = (PermissionDisclosure) receiver;
                    functions.Action firstAction = (functions.Action) argument;
                    functions.Action secondAction = (functions.Action) extra;
                    Composer composer = (Composer) first;
                    ((Integer) changed).getClass();
                    // Both actions keep their capture order, argument first and extra second, so
                    // swapping them at construction swaps them here.
                    DisclosureUiKt.DisclosureBottomSheet(permissionDisclosure, firstAction, secondAction, composer, ChangedFlags.update(changedBits | 1));
                    return unit;
                }
            case 9:
                {
                    input.InputHost host = (input.InputHost) receiver;
                    toolbar.ToolbarOptions options = (toolbar.ToolbarOptions) argument;
                    functions.Action action = (functions.Action) extra;
                    Composer composer = (Composer) first;
                    ((Integer) changed).intValue();
                    // No dedicated constructor sets kind 9, so these three values come through the
                    // general one.
                    text.TextMenus.ContextMenu(host, options, action, composer, ChangedFlags.update(changedBits | 1));
                    return unit;
                }
            case 10:
                {
                    ArrayList list = (ArrayList) receiver;
                    functions.Callback callback = (functions.Callback) argument;
                    ElementHolder holder = (ElementHolder) extra;
                    Composer composer = (Composer) first;
                    ((Integer) changed).getClass();
                    int flags = ChangedFlags.update(1);
                    // The captured int is showDropdownMenu's second parameter, between the list
                    // and the callback, while the flags stay at update(1).
                    ComponentsKt2.showDropdownMenu(list, this.changedBits, callback, holder, composer, flags);
                    return unit;
                }
            case 11:
                {
                    ElementHolder holder = (ElementHolder) receiver;
                    MutableValue value = (MutableValue) argument;
                    Modifier defaultModifier = text.DefaultContents.defaultModifier;
                    Modifier modifier = (Modifier) extra;
                    Composer composer = (Composer) first;
                    ((Integer) changed).getClass();
                    // Mirrors the kind 11 constructor: holder, MutableValue, then Modifier.
                    MessagingUtilsKt.dropdownMenuBox(holder, value, modifier, composer, ChangedFlags.update(changedBits | 1));
                    return unit;
                }
            case 12:
                {
                    SpanProvider spanProvider = (SpanProvider) receiver;
                    Element element = (Element) argument;
                    Modifier modifier = (Modifier) extra;
                    Composer composer = (Composer) first;
                    ((Integer) changed).getClass();
                    // The SpanProvider leads, followed by the Element from argument and the
                    // Modifier from extra.
                    provider.Spans.SpanContent(spanProvider, element, modifier, composer, ChangedFlags.update(changedBits | 1));
                    return unit;
                }
            case 13:
                {
                    LastCopied lastCopied = (LastCopied) receiver;
                    functions.Callback callback = (functions.Callback) argument;
                    ElementHolder holder = (ElementHolder) extra;
                    Composer composer = (Composer) first;
                    ((Integer) changed).getClass();
                    // Kinds 13 and 14 share one slot layout, callback in argument and holder in
                    // extra, and differ only in receiver type and the ChatScreenKt function they
                    // call.
                    ChatScreenKt.ContentSection(lastCopied, callback, holder, composer, ChangedFlags.update(changedBits | 1));
                    return unit;
                }
            case 14:
                {
                    PhoneHomeUiState phoneHomeUiState = (PhoneHomeUiState) receiver;
                    functions.Callback callback = (functions.Callback) argument;
                    ElementHolder holder = (ElementHolder) extra;
                    Composer composer = (Composer) first;
                    ((Integer) changed).getClass();
                    ChatScreenKt.TitleBar(phoneHomeUiState, callback, holder, composer, ChangedFlags.update(changedBits | 1));
                    return unit;
                }
            case 15:
                {
                    MacSoundUiState macSoundUiState = (MacSoundUiState) receiver;
                    MacSound macSound = (MacSound) argument;
                    functions.Callback callback = (functions.Callback) extra;
                    Composer composer = (Composer) first;
                    ((Integer) changed).intValue();
                    // Here MacSound is the argument, whereas kind 16 captures a MacSound as
                    // receiver.
                    SoundScreens.SoundSection(macSoundUiState, macSound, callback, composer, ChangedFlags.update(changedBits | 1));
                    return unit;
                }
            case 16:
                {
                    MacSound macSound = (MacSound) receiver;
                    functions.Callback callback = (functions.Callback) argument;
                    functions.Action action = (functions.Action) extra;
                    Composer composer = (Composer) first;
                    ((Integer) changed).intValue();
                    // Kind 16 pairs a Callback in argument with an Action in extra.
                    SoundScreens.SoundPicker(macSound, callback, action, composer, ChangedFlags.update(changedBits | 1));
                    return unit;
                }
            case 17:
                {
                    // The receiver is a plain String label; a capture of any other type fails at
                    // this cast.
                    String label = (String) receiver;
                    PinState pinState = (PinState) argument;
                    Resource resource = (Resource) extra;
                    Composer composer = (Composer) first;
                    ((Integer) changed).intValue();
                    RemoteScreens.drawTimerRow(label, pinState, resource, composer, ChangedFlags.update(changedBits | 1));
                    return unit;
                }
            case 18:
                {
                    ElementHolder holder = (ElementHolder) receiver;
                    spec.ContentSpec content = (spec.ContentSpec) argument;
                    functions.Callback callback = (functions.Callback) extra;
                    Composer composer = (Composer) first;
                    ((Integer) changed).getClass();
                    // update(1) fills the flags position, and changedBits follows as SpecBox's
                    // last parameter, matching the kind 18 constructor that stores its fifth int.
                    SpecLayouts.SpecBox(holder, content, callback, composer, ChangedFlags.update(1), this.changedBits);
                    return unit;
                }
            case 19:
                {
                    spec.ContentSpec content = (spec.ContentSpec) receiver;
                    ElementHolder holder = (ElementHolder) argument;
                    Modifier modifier = (Modifier) extra;
                    Composer composer = (Composer) first;
                    ((Integer) changed).getClass();
                    // Kind 19 captures the same two types as kind 18 with receiver and argument
                    // swapped, and a Modifier instead of a callback.
                    SpecLayouts.SpecContent(content, holder, modifier, composer, ChangedFlags.update(changedBits | 1));
                    return unit;
                }
            case 20:
                {
                    WorkerTask worker = (WorkerTask) receiver;
                    CallbackState callbackState = (CallbackState) argument;
                    Modifier modifier = (Modifier) extra;
                    Composer composer = (Composer) first;
                    ((Integer) changed).getClass();
                    // Values come from the kind 20 constructor: task, CallbackState, Modifier.
                    WorkerViews.WorkerContent(worker, callbackState, modifier, composer, ChangedFlags.update(changedBits | 1));
                    return unit;
                }
            case 21:
                {
                    AccountModel accountModel = (AccountModel) receiver;
                    functions.Callback callback = (functions.Callback) argument;
                    ElementHolder holder = (ElementHolder) extra;
                    Composer composer = (Composer) first;
                    ((Integer) changed).getClass();
                    // The default branch also casts receiver to AccountModel, but it expects an
                    // Action in extra rather than an ElementHolder.
                    DeviceScreens.StateContainer(accountModel, callback, holder, composer, ChangedFlags.update(changedBits | 1));
                    return unit;
                }
            case 22:
                {
                    DialogContent dialogContent = (DialogContent) receiver;
                    functions.Callback callback = (functions.Callback) argument;
                    ElementHolder holder = (ElementHolder) extra;
                    Composer composer = (Composer) first;
                    ((Integer) changed).getClass();
                    // DialogContent arrives through the general constructor with kind 22.
                    AccountScreenKt.AccountStateContent(dialogContent, callback, holder, composer, ChangedFlags.update(changedBits | 1));
                    return unit;
                }
            default:
                {
                    // Every kind not matched above, including 23 and negative values, lands here,
                    // so a mistyped kind surfaces as a ClassCastException on these casts.
                    AccountModel accountModel = (AccountModel) receiver;
                    functions.Callback callback = (functions.Callback) argument;
                    functions.Action action = (functions.Action) extra;
                    Composer composer = (Composer) first;
                    ((Integer) changed).intValue();
                    AccountScreens.accountDialog(accountModel, callback, action, composer, ChangedFlags.update(changedBits | 1));
                    return unit;
                }
        }
    }
}
