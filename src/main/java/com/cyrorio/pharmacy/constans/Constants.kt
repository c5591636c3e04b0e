package com.cyrorio.pharmacy.constans
