/*
 * Declares per-host storage for Room keyed by host name: look up a host's row, insert one, and
 * update one matched by host.
 */
package com.web.browser.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.web.browser.model.HostConfig

@Dao
interface HostsDao {

    @Query("SELECT * FROM hosts WHERE host = :host")
    fun findByHost(host: String): HostConfig?

    @Insert
    fun insert(config: HostConfig)

    @Update
    fun update(config: HostConfig)
}
