package com.obvovan.search.dto

/** A ranking tag: the ranking [id] and its [name]. */
class SearchCategoryInfo(val id: Int? = null, val name: String? = null)
