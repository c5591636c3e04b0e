package com.cyrorio.doctor.environment
