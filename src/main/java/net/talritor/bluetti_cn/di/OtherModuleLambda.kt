package net.talritor.bluetti_cn.di

import org.koin.core.module.Module

/**
 * Module for miscellaneous definitions; currently registers nothing.
 */
object OtherModuleLambda : (Module) -> Unit {
    /**
     * The body is empty, so loading this module adds no definitions.
     */
    override fun invoke(module: Module) {}
}
