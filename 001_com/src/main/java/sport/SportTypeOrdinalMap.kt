package sport
