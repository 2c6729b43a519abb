/*
 * Gives composable code values that survive state saving, keyed by the composition position and
 * restored through a registry. rememberSaveableImpl keeps a SaveableHolder in one remembered slot
 * and a StateUpdater in another, then schedules the updater as a side effect, which writes the
 * newest saver, registry, key, value and inputs back into the holder. Both public overloads pass
 * their arguments to rememberSaveableImpl along with a derived flags value.
 */
package app.saveable

import app.androidlink.actions.ComposeLambdaDispatcher
import app.androidlink.texts.ListSaverFunction
import app.compose.Composer
import app.compose.EmptyComposerSlot
import app.compose.EffectHelpers
import app.functional.Action
import app.functional.Callback
import app.functional.Function2
import app.handlers.LambdaDispatcher
import app.lambdas.SaverWrapper

/**
 * The value is inserted using its string form, so a null value appears as null.
 */
fun unsavableMessage(value: Any?): String =
    "$value cannot be saved using the current SaveableStateRegistry. The " +
            "default implementation only supports types which can be stored " +
            "inside the Bundle. Please consider implementing a custom Saver " +
            "for this class and pass it to rememberSaveable()."

fun saverOf(save: Function2<Any?, Any?, Any?>, restore: Callback): SaverWrapper {
    // The save function is wrapped in a ListSaverFunction, while the restore callback is passed
    // unchanged.
    return SaverWrapper(24, ListSaverFunction(1, save), restore)
}

fun rememberSaveableImpl(
    inputs: Array<Any?>,
    saver: Saver,
    initializer: Action,
    composer: Composer,
    flags: Int
): Any? {
    val localId = composer.compoundKeyHash
    val radix = 36
    // The compound key hash is written in base 36, so 1295 becomes "zz"; a negative hash keeps its
    // leading minus sign.
    val key = localId.toString(radix)
    val registry = composer.consume(SaveableLocals.registry) as ValidatorFunction?
    var remembered = composer.rememberedValue()
    if (remembered === EmptyComposerSlot.empty) {
        // Restoring happens only if a registry exists and has a value stored under this key;
        // otherwise the initializer supplies the value.
        val restoredValue = registry?.consumeValue(key)?.let(saver::restore)
        remembered = SaveableHolder(
            saver = saver,
            registry = registry,
            key = key,
            value = restoredValue ?: initializer.invoke(),
            inputs = inputs
        )
        composer.updateRememberedValue(remembered)
    }
    val holder = remembered as SaveableHolder

    // If the inputs differ from the ones stored in the holder, the stored value is ignored and the
    // initializer runs again; the holder only receives the new value when the updater runs.
    val result = holder.value.takeIf {
        inputs.contentEquals(holder.inputs)
    } ?: initializer.invoke()
    val effect =
        composer.changed(holder) or
                (((flags and 0x70) xor 0x30) > 32 && composer.changed(saver) || (flags and 0x30) == 32) or
                composer.changed(registry) or
                composer.changedValue(key) or
                composer.changed(result) or
                composer.changed(inputs)
    var updater = composer.rememberedValue()
    if (effect || updater === EmptyComposerSlot.empty) {
        updater = StateUpdater(
            holder,
            saver,
            registry,
            key,
            result,
            inputs
        )
        composer.updateRememberedValue(updater)
    }
    // The updater runs as a side effect, so changes reach the holder after composition instead of
    // during it.
    EffectHelpers.sideEffect(updater as Action, composer)
    return result
}

@JvmField
val autoSaver: SaverWrapper =
    SaverWrapper(24, ComposeLambdaDispatcher(9, 0.toByte()), LambdaDispatcher(2))

fun rememberSaveable(
    vararg inputs: Any?,
    initializer: Action,
    composer: Composer
): Any? {
    // The flags value 3456 always leads to the saver being compared, as traced in
    // rememberSaveableImpl.
    return rememberSaveableImpl(
        inputs = arrayOf(*inputs),
        saver = autoSaver,
        initializer = initializer,
        composer = composer,
        flags = 3456
    )
}

fun rememberSaveable(
    vararg inputs: Any?,
    saver: Saver,
    initializer: Action,
    composer: Composer,
    flags: Int
): Any? {
    return rememberSaveableImpl(
        inputs = arrayOf(*inputs),
        saver = saver,
        initializer = initializer,
        composer = composer,
        flags = ((flags shl 3) and 7168) or 384
    )
}
