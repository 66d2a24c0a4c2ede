/*
 * One category's id and display name; equality compares both fields.
 */
package com.velbevel.devplayer.models

data class CategoryModel(val categoryId: String, val categoryName: String)
