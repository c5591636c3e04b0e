package com.cyrorio.pharmacy.util
