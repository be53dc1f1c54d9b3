package com.elsavo.equity.scenes.model

/**
 * The "data" of a delete-order response; callers only check that it is present.
 */
class DeleteOrder
