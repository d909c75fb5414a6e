package com.galvatro.main.galvatro.models.dto

import java.io.Serializable

/**
 * Marked Serializable so a StreamResultType holding this user can be serialized.
 */
class StreamUser : ProfileType(), Serializable
