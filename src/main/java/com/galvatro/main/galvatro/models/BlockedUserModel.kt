/*
 * Reads the blocked-user list page by page and lifts a block, passing each request straight to the
 * shared API service.
 */
package com.galvatro.main.galvatro.models

import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.models.dto.BlockedUsersListType
import com.galvatro.main.galvatro.models.dto.DefaultResponseType

import io.reactivex.Observable

class BlockedUserModel {

    fun getBlackList(page:Int): Observable<BlockedUsersListType> {
        return GalvatroApp
                .getInstance()
                .applicationComponent
                .api
                .getBlackList(page)
    }

    /**
     * The user id is sent as its decimal string, so 42 goes out as "42"; blockPlace is passed
     * through unchanged.
     */
    fun removeUserBlock(id: Int, blockPlace: Int): Observable<DefaultResponseType> {
        return GalvatroApp
                .getInstance()
                .applicationComponent
                .api.removerFromBlackList(id.toString(), blockPlace)
    }

}
