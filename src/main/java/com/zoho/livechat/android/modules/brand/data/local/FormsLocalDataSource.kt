/*
 * Reads and stores form entities through a lazily fetched DAO. Each call is wrapped in
 * runCatching, so any exception is logged and returned as a failed SalesIQResult instead of being
 * thrown. Callers share one instance obtained from getInstance.
 */
package com.zoho.livechat.android.modules.brand.data.local

import com.zoho.livechat.android.modules.brand.data.local.dao.FormsDao
import com.zoho.livechat.android.modules.brand.data.local.entities.FormEntity
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.result.toSalesIQResult
import com.zoho.livechat.android.utils.LiveChatUtil

internal class FormsLocalDataSource {

  /**
   * The DAO is taken from the database on first use, not when the instance is created.
   */
  private val formsDao: FormsDao by lazy {
    DataModule.getDatabaseInstance().formsDao
  }

  suspend fun getForm(brandStatusType: String): SalesIQResult<FormEntity> =
    runCatching {
      formsDao.getForm(brandStatusType)
    }.onFailure { throwable ->
      LiveChatUtil.log(throwable)
    }.toSalesIQResult()

  suspend fun insertForm(formEntity: FormEntity): SalesIQResult<Unit> =
    runCatching {
      formsDao.insertForm(formEntity)
    }.onFailure { throwable ->
      LiveChatUtil.log(throwable)
    }.toSalesIQResult()

  companion object {
    private var lock = Any()
    private var instance: FormsLocalDataSource? = null
    // Synchronizing on the lock means concurrent first calls still create only one instance, and
    // later calls return that same instance.
    internal fun getInstance(): FormsLocalDataSource = synchronized(lock) {
      instance ?: FormsLocalDataSource().also { instance = it }
    }
  }
}
