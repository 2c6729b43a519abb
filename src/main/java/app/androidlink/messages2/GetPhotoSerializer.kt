package app.androidlink.messages2

import kotlinx.serialization.KSerializer

/** The serializer GetPhotoCompanion hands out: the one generated for GetPhoto, under its wire name. */
object GetPhotoSerializer : KSerializer<GetPhoto> by GetPhoto.serializer()
