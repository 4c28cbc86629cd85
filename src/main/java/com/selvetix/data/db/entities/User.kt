/*
 * Room entity for the user table, keyed by id; every field is nullable and defaults to null.
 */
package com.selvetix.data.db.entities

import androidx.room.Entity

@Entity(tableName = "user", primaryKeys = ["id"])
data class User(
    val id: Int? = null,
    val name: String? = null,
    val email: String? = null,
    val api_token: String? = null,
    val child_partner: String? = null,
    val parent_partner: String? = null
)
