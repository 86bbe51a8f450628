package com.drarobex.main.bean

/** Posted when the user leaves the app from the retention dialog. */
class CloseActivityEvent
