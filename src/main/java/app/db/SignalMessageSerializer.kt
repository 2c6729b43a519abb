/*
 * Builds a polymorphic serializer over Tagged for Answer, Bye, Call, Candidate and Offer. The
 * class array and serializer array pair up by position, so both must list the subclasses in the
 * same order. Decoding picks the subclass by its serial name.
 */
package app.db

import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

object SignalMessageSerializer {
    @OptIn(InternalSerializationApi::class)
    fun serializer(): KSerializer<Tagged> = SealedClassSerializer(
        Tagged::class.qualifiedName!!,
        Tagged::class,
        arrayOf<KClass<out Tagged>>(Answer::class, Bye::class, Call::class, Candidate::class, Offer::class),
        arrayOf<KSerializer<out Tagged>>(
            AnswerSerializer,
            ByeSerializer,
            CallSerializer,
            CandidateSerializer,
            OfferSerializer,
        ),
    )
}
