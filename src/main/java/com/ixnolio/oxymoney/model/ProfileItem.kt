/*
 * Holds an item name and an Int resource, defaulting to null and 0.
 */
package com.ixnolio.oxymoney.model

class ProfileItem(var itemName: String? = null, var itemResource : Int = 0)
