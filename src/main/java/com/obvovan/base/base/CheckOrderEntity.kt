package com.obvovan.base.base

/** The server's answer to a reported Google order. */
class CheckOrderEntity
