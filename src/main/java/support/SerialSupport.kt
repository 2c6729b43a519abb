package support

import android.app.ActivityOptions
import androidx.annotation.RequiresApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.encoding.CompositeDecoder

/**
 * The descriptor of an enum (kotlinx.serialization's EnumDescriptor, internal there): named
 * [serialName], of kind ENUM, with one element per value added by name in order, up to
 * [elementsCount].
 */
@OptIn(kotlinx.serialization.SealedSerializationApi::class)
class EnumDescriptor(override val serialName: String, override val elementsCount: Int) : SerialDescriptor {
    private val names = ArrayList<String>(elementsCount)
    private val optional = ArrayList<Boolean>(elementsCount)

    override val kind: SerialKind get() = SerialKind.ENUM

    fun addElement(name: String, isOptional: Boolean) {
        require(names.size < elementsCount) { "$serialName has $elementsCount elements" }
        names.add(name)
        optional.add(isOptional)
    }

    override fun getElementName(index: Int): String = names[index]
    override fun getElementIndex(name: String): Int = names.indexOf(name).let { if (it < 0) CompositeDecoder.UNKNOWN_NAME else it }
    override fun getElementAnnotations(index: Int): List<Annotation> {
        names[index]
        return emptyList()
    }
    override fun getElementDescriptor(index: Int): SerialDescriptor = throw IllegalStateException("${names[index]} of $serialName is an enum value, with no descriptor")
    override fun isElementOptional(index: Int): Boolean = optional[index]

    override fun toString(): String = names.joinToString(", ", "$serialName(", ")")
}

/** An enum's values with the descriptor given for it, if any (DispatchLambda kind 14 builds one when not). */
class EnumAdapter(val values: Array<out Enum<*>>, val descriptor: SerialDescriptor? = null)

/** Activity options that a PendingIntent sent from the app needs on API 34 and later. */
object Api34Options {
    /** Lets the intent start its activity from the background, as the app sending it may be. */
    @RequiresApi(34)
    fun configure(options: ActivityOptions): ActivityOptions =
        options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
}
