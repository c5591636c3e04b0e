package com.cyrorio.pharmacy.module.usercenter
