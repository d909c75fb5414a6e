/*
 * Converts API region records into Room entities and entities into list-item view models, keeping
 * input order and producing one output per input.
 */
@file:JvmName("RegionsRepositoryKt")

package com.galvatro.main.galvatro.ui.fragment.regions.repository

import com.galvatro.main.galvatro.models.dto.RegionCountryType
import com.galvatro.main.galvatro.persistance.room.entity.RegionEntity
import com.galvatro.main.galvatro.ui.fragment.regions.viewmodel.RegionItemViewModel

fun List<RegionCountryType>.toEntityList(): List<RegionEntity> {
    val entitiesList = mutableListOf<RegionEntity>()
    for (type in this) {
        // Every entity gets 0L as its first argument; null text fields become empty strings, while
        // id is copied unchanged.
        entitiesList.add(RegionEntity(
                0L,
                idRegion = type.id,
                name = type.name ?: "",
                code = type.code ?: "",
                logo = type.logo ?: "",
                image = type.image ?: "",
                capital = type.capital ?: "",
                codes = type.codes ?: "",
                location = type.location ?: "",
                description = type.description ?: "",
                wiki = type.wiki ?: "",
                area = type.area ?: ""
        ))
    }
    return entitiesList
}

/**
 * Only idRegion, name and logo reach the view model; an empty list yields an empty list.
 */
fun List<RegionEntity>.convertToViewModel(): List<RegionItemViewModel> {
    val viewModels = mutableListOf<RegionItemViewModel>()
    for (regionEntity in this) {
        viewModels.add(RegionItemViewModel(
                regionEntity.idRegion,
                regionEntity.name,
                regionEntity.logo
        ))
    }
    return viewModels
}
